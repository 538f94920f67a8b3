// Stand-in for the app's HTTP API server: its data, kept in memory. Users and their sessions,
// SMS codes, rooms and their categories, favourites and follows, the companions' skills, the gift
// catalogue, wallets and wishes, and the content the home screen lists (banners, entries, news
// lines, audio). The routes read and change it; a test may fill it directly. Catalogue items whose
// fields the app only reads are written out by Gson as they are, so their field names are the
// JSON keys of the app's entities.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** Base URL of the server holding this state (set when it starts); media URLs hang off it. */
    public String baseUrl = "";

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Login token → user id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** "countryId|phone" → the code last sent there. */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Skill> skills = new ArrayList<>();
    public final List<UserSkill> userSkills = new ArrayList<>();
    /** Who follows whom, oldest first. */
    public final List<Follow> follows = new ArrayList<>();

    /** The countries a phone number may come from. */
    public final List<Country> countries = new ArrayList<>();
    /** Wallet type → coin name. */
    public final Map<Integer, String> coinNames = new LinkedHashMap<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<GiftTag> giftTags = new ArrayList<>();
    public final List<Medal> medals = new ArrayList<>();
    public final List<Bubble> bubbles = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<Entrance> entrances = new ArrayList<>();
    public final List<NewsLine> newsLines = new ArrayList<>();
    public final List<AudioCategory> audioCategories = new ArrayList<>();
    public Headline headline;

    private final SecureRandom random = new SecureRandom();
    private int nextNumber = 100001;

    public static class User {
        public String userId;
        public String userNo;
        public String countryId = "";
        public String phone;
        public String password;
        public String userName = "";
        public String userAvatar = "";
        public int userSex;
        public String userSign = "";
        public int userAge;
        /** Birthday, in milliseconds. */
        public long bornTime;
        public int wealthLevel;
        public int starLevel;
        public long createTime;
        public String familyId = "";
        public String alipayAccount = "";
        /** Wallet type → balance. */
        public final Map<Integer, Long> wallet = new LinkedHashMap<>();
        /** Switch type → status. */
        public final Map<Integer, Integer> switches = new LinkedHashMap<>();
        public String imToken;
        public long lastSignInDay = -1;
        /** Minutes left in the chat time wallet. */
        public long walletMinutes;
        /** Ids of the rooms the user keeps as favourites. */
        public final Set<String> favoriteRooms = new HashSet<>();
        /** The gifts the user has been sent, oldest first. */
        public final List<Received> received = new ArrayList<>();
        /** URLs of the photos on the user's photo wall. */
        public final List<String> photoWall = new ArrayList<>();
        /** Gift id → how many of that gift the user has in the bag. */
        public final Map<String, Integer> bag = new LinkedHashMap<>();
        /** The gift wish the user has open, or null. */
        public Wish wish;
    }

    public static class Received {
        public final String giftId;
        public final int quantity;
        public final long time;

        public Received(String giftId, int quantity, long time) {
            this.giftId = giftId;
            this.quantity = quantity;
            this.time = time;
        }
    }

    public static class Wish {
        public String giftId;
        public int giftNum;
        public int currentNum;
    }

    /** A skill companions offer (singing, chatting ...). */
    public static class Skill {
        public String skillId;
        public String skillName;
        public String skillIcon = "";
        public int skillType;
    }

    /** A skill a user offers, with its price per unit (an hour or a round). */
    public static class UserSkill {
        public String userId;
        public String skillId;
        public long price;
        public int unit = 1;
        public String intro = "";
        /** Orders served, and the income they brought. */
        public int orderCount;
        public long income;
    }

    public static class Country {
        public int countryId;
        public String areaCode;
        public String country;
        public String englishName;
        public String shortName;
        public boolean isChina;
    }

    public static class Follow {
        public final String userId;
        public final String toUserId;
        public final long time;

        public Follow(String userId, String toUserId, long time) {
            this.userId = userId;
            this.toUserId = toUserId;
            this.time = time;
        }
    }

    public static class SmsCode {
        public final String code;
        public final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static class Category {
        public String categoryId;
        public String categoryName;
        public int layout;
        /** 1 for the dating ("meet heart") categories. */
        public int makeFriend;
        public String backgroundImage = "";
    }

    public static class Room {
        public String roomId;
        public String roomNo;
        public String ownerId;
        public String roomName;
        public String roomCover = "";
        public String categoryId;
        public int roomType = 1;
        public String password = "";
        public boolean live = true;
        /** Ids of the users in the room. */
        public final Set<String> online = new HashSet<>();
        /** Who sits on each seat (null: free); seat 0 is the host's. */
        public final String[] seats = new String[9];
        /** Value of the gifts sent in the room. */
        public long giftValue;
    }

    public static class Gift {
        public String giftId;
        public String giftName;
        public String giftIcon;
        public int giftType;
        public int giftCategory;
        public int giftPriceType;
        public long giftPrice;
        public long giftValue;
        public String tagId;
        public int displayType;
        public int giftListVisible = 1;
    }

    public static class GiftTag {
        public String tagId;
        public String tagName;
        public String tagImage = "";
    }

    public static class Medal {
        public String medalId;
        public String medalName;
        public String medalImage = "";
    }

    public static class Bubble {
        public String bubbleId;
        public String bubbleName;
        public String bubbleImage = "";
        public int bubbleRarity;
    }

    public static class Banner {
        public String bannerId;
        /** Where it shows: OPEN_SCREEN for the launch ad, else the app's bannerPosition number. */
        public int position;
        public String categoryId;
        public String bannerPic = "";
        public int bannerAction;
        public String bannerUrl = "";
        public String bannerExtId = "";
    }

    public static class Entrance {
        public String entranceName;
        public int actionType;
        public String moduleType = "";
        public String h5Url = "";
        public String bcImage = "";
    }

    public static class NewsLine {
        public String infoTitle;
        public String targetUrl = "";
    }

    public static class AudioCategory {
        public String categoryId;
        public String categoryName;
        public String desImageURL = "";
        public final List<Audio> audios = new ArrayList<>();
    }

    public static class Audio {
        public String id;
        public String title;
        public String url = "";
        public String coverURL = "";
        public long duration;
        public String userId;
        public long playCount;
        public long likeCount;
    }

    public static class Headline {
        public String groupId;
        public long price;
        public int walletType;
    }

    /** Position number of the launch-screen banners (they have no bannerPosition in the API). */
    public static final int OPEN_SCREEN = 0;

    // ---- users and sessions ----

    public User addUser(String countryId, String phone) {
        User user = new User();
        user.userNo = String.valueOf(nextNumber++);
        user.userId = "u" + user.userNo;
        user.countryId = countryId == null ? "" : countryId;
        user.phone = phone;
        user.createTime = System.currentTimeMillis();
        users.put(user.userId, user);
        return user;
    }

    public User userByPhone(String countryId, String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone) && user.countryId.equals(countryId == null ? "" : countryId)) {
                return user;
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its token. */
    public String openSession(User user) {
        String token = randomHex(16);
        sessions.put(token, user.userId);
        if (user.imToken == null) {
            user.imToken = randomHex(16);
        }
        return token;
    }

    /**
     * The user whose session the request's "pkg" header names, or null. The app's request-signing
     * library sends Base64 of "package:SHA-256 hex of package|token", so the header is matched
     * against each open session.
     */
    public User userForPkgHeader(String header) {
        if (header == null || header.isEmpty()) {
            return null;
        }
        String text;
        try {
            text = new String(Base64.getDecoder().decode(header.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = text.lastIndexOf(':');
        if (colon < 0) {
            return null;
        }
        String packageName = text.substring(0, colon);
        String digest = text.substring(colon + 1);
        for (Map.Entry<String, String> session : sessions.entrySet()) {
            if (sha256Hex(packageName + "|" + session.getKey()).equals(digest)) {
                return users.get(session.getValue());
            }
        }
        return null;
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the number (valid 5 minutes) and returns it. */
    public String sendSmsCode(String countryId, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(countryId + "|" + phone, new SmsCode(code, System.currentTimeMillis() + 5 * 60 * 1000));
        return code;
    }

    /** True when the code is the one last sent to the number and still valid; it is used up. */
    public boolean useSmsCode(String countryId, String phone, String code) {
        SmsCode sent = smsCodes.get(countryId + "|" + phone);
        if (sent == null || sent.expiresAt < System.currentTimeMillis() || !sent.code.equals(code)) {
            return false;
        }
        smsCodes.remove(countryId + "|" + phone);
        return true;
    }

    /** The code last sent to the number, as the phone would receive it; null when none. */
    public String lastSmsCode(String countryId, String phone) {
        SmsCode sent = smsCodes.get(countryId + "|" + phone);
        return sent == null ? null : sent.code;
    }

    // ---- rooms, follows ----

    public Room addRoom(User owner, String name, Category category) {
        Room room = new Room();
        room.roomNo = String.valueOf(nextNumber++);
        room.roomId = "r" + room.roomNo;
        room.ownerId = owner.userId;
        room.roomName = name;
        room.categoryId = category == null ? null : category.categoryId;
        room.seats[0] = owner.userId;
        room.online.add(owner.userId);
        rooms.put(room.roomId, room);
        return room;
    }

    public Skill skill(String skillId) {
        for (Skill skill : skills) {
            if (skill.skillId.equals(skillId)) {
                return skill;
            }
        }
        return null;
    }

    public Gift gift(String giftId) {
        for (Gift gift : gifts) {
            if (gift.giftId.equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    /** Puts the user in the room, out of any other room (and off its seats). */
    public void enter(User user, Room room) {
        for (Room other : rooms.values()) {
            if (other != room && other.online.remove(user.userId)) {
                leaveSeat(user, other);
            }
        }
        room.online.add(user.userId);
    }

    /** Takes the user off the room's seats; returns the seat they had, or -1. */
    public int leaveSeat(User user, Room room) {
        for (int i = 0; i < room.seats.length; i++) {
            if (user.userId.equals(room.seats[i])) {
                room.seats[i] = null;
                return i;
            }
        }
        return -1;
    }

    /** The room the user is in, or null. */
    public Room roomOf(String userId) {
        for (Room room : rooms.values()) {
            if (room.online.contains(userId)) {
                return room;
            }
        }
        return null;
    }

    public Category category(String categoryId) {
        for (Category category : categories) {
            if (category.categoryId.equals(categoryId)) {
                return category;
            }
        }
        return null;
    }

    /** A room's heat: ten per user in it plus the value of the gifts sent there. */
    public long heat(Room room) {
        return room.online.size() * 10L + room.giftValue;
    }

    public boolean follows(String userId, String toUserId) {
        return follow(userId, toUserId) != null;
    }

    public Follow follow(String userId, String toUserId) {
        for (Follow follow : follows) {
            if (follow.userId.equals(userId) && follow.toUserId.equals(toUserId)) {
                return follow;
            }
        }
        return null;
    }

    /** The follows the user made (following = true) or received, newest first. */
    public List<Follow> followsOf(String userId, boolean following) {
        List<Follow> list = new ArrayList<>();
        for (Follow follow : follows) {
            if ((following ? follow.userId : follow.toUserId).equals(userId)) {
                list.add(0, follow);
            }
        }
        return list;
    }

    public String media(String name) {
        return baseUrl + "media/" + name;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    static String sha256Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
