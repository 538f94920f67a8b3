package com.dornera.app.entity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dornera.app.entity.UserEntity;
import com.google.gson.Gson;

import x.lib.XLibrary;

/**
 * Keeps the logged-in user. The user is stored in the app's SQLite database (one row per user
 * id, the user's fields as JSON, a logged-in flag and the time of the last login) and held in
 * memory once read.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "user.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "user";

    private static volatile GreenDaoManager instance;

    private final Gson gson = new Gson();
    private final UserDbHelper dbHelper;
    /** 当前登录用户，读取后缓存 */
    private User user;

    private GreenDaoManager(Context context) {
        dbHelper = new UserDbHelper(context);
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(XLibrary.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * The logged-in user. When nobody is logged in this is an empty User that is not stored, so
     * its getters answer null or 0.
     */
    public synchronized User getUserDao() {
        if (user == null) {
            user = loadLoggedIn();
        }
        return user != null ? user : new User();
    }

    /**
     * Logged in means a stored user marked logged in, with a token.
     */
    public synchronized boolean isLogin() {
        if (user == null) {
            user = loadLoggedIn();
        }
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * Stores the user who has just logged in and marks it as the only logged-in user.
     */
    public synchronized void updateLastLogin(User loginUser) {
        if (loginUser == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues off = new ContentValues();
            off.put("logged_in", 0);
            db.update(TABLE, off, null, null);
            ContentValues values = new ContentValues();
            values.put("user_id", loginUser.getUserId());
            values.put("data", gson.toJson(loginUser));
            values.put("logged_in", 1);
            values.put("last_login", System.currentTimeMillis());
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        user = loginUser;
    }

    /**
     * Saves changes to the logged-in user. Token and IM token are kept when the given user has
     * none (a user read from the profile API carries neither).
     */
    public synchronized void updateUser(User newUser) {
        if (newUser == null) {
            return;
        }
        User current = getUserDao();
        if (newUser != current) {
            if (TextUtils.isEmpty(newUser.getToken())) {
                newUser.setToken(current.getToken());
            }
            if (TextUtils.isEmpty(newUser.getImToken())) {
                newUser.setImToken(current.getImToken());
            }
            if (TextUtils.isEmpty(newUser.getUserId())) {
                newUser.setUserId(current.getUserId());
            }
        }
        save(newUser);
    }

    /**
     * Copies the profile read from the API into the logged-in user, field by field as the login
     * flow in BaseActivity does, and saves it.
     */
    public synchronized void updateUser(UserEntity entity) {
        if (entity == null) {
            return;
        }
        User current = getUserDao();
        current.setNickName(entity.getUserName());
        current.setAvatar(entity.getUserAvatar());
        current.setAge(entity.getUserAge());
        current.setUserNo(entity.getUserNo());
        current.setSex(entity.getUserSex());
        current.setIntro(entity.getUserSign());
        current.setPhone(entity.getUserPhone());
        current.setIsAnchor(entity.getIsAnchor());
        current.setApplyStatus(entity.getApplyStatus());
        current.setLocationCity(entity.getLocationCity());
        current.setFansCount(entity.getFansCount());
        current.setFollowCount(entity.getFollowCount());
        current.setCharmValue(entity.getCharmValue());
        current.setStarValue(entity.getStarValue());
        current.setWealthValue(entity.getWealthValue());
        current.setCharmLevel(entity.getCharmLevel());
        current.setNobleLevel(entity.getNobleLevel());
        if (entity.getUserNoble() != null) {
            current.setNobleExpireTime(entity.getUserNoble().getExpireTime());
        }
        current.setWealthLevel(entity.getWealthLevel());
        current.setWealthLevelShiny(entity.getMedalShinyStatus() == null ? 1 : entity.getMedalShinyStatus().getWealthLevel());
        current.setStarLevel(entity.getStarLevel());
        current.setLiveCover(entity.getLiveCover());
        current.setIsAuth(entity.getIsAuth());
        current.setIsOfficial(entity.getIsOfficial());
        save(current);
    }

    /**
     * Logs the user out: the row stays (for the next login) but is no longer marked logged in.
     */
    public synchronized void loginOut() {
        ContentValues off = new ContentValues();
        off.put("logged_in", 0);
        dbHelper.getWritableDatabase().update(TABLE, off, null, null);
        user = null;
    }

    private void save(User newUser) {
        if (user == null && (user = loadLoggedIn()) == null) {
            // Nobody is logged in: nothing to update.
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", newUser.getUserId());
        values.put("data", gson.toJson(newUser));
        values.put("logged_in", 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows = db.update(TABLE, values, "logged_in = ?", new String[]{"1"});
        if (rows == 0) {
            values.put("last_login", System.currentTimeMillis());
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        user = newUser;
    }

    private User loadLoggedIn() {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"data"}, "logged_in = ?",
                new String[]{"1"}, null, null, "last_login DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return gson.fromJson(cursor.getString(0), User.class);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    private static class UserDbHelper extends SQLiteOpenHelper {

        UserDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (user_id TEXT PRIMARY KEY, data TEXT NOT NULL, "
                    + "logged_in INTEGER NOT NULL DEFAULT 0, last_login INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
