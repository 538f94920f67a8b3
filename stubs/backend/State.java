// Stand-in for the app's HTTP API server: its data, kept in memory. Users and their sessions,
// SMS codes, rooms and their categories, favourites and follows, the companions' skills, the gift
// catalogue, wallets and wishes, and the content the home screen lists (banners, entries, news
// lines, audio). The routes read and change it; a test may fill it directly. Catalogue items whose
// fields the app only reads are written out by Gson as they are, so their field names are the
// JSON keys of the app's entities. A user entering a room sets the rooms' heat entries (RoomNotices).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** Base URL of the server holding this state (set when it starts); media URLs hang off it. */
    public String baseUrl = "";
    /** The storage the app uploads to (started with the server); its setting is app.upload.url. */
    public StorageServer storage;
    /** Ids of the users whose device was reported (uploadDeviceInfo), "" when none is logged in, oldest first. */
    public final List<String> deviceReports = new ArrayList<>();
    /** Upload configs granted so far (each key carries its number). */
    public int uploadsGranted;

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
    /** The extended profile items a user can fill in, in their shown order. */
    public final List<ProfileItem> profileItems = new ArrayList<>();
    /** Intimacy between two users, by intimacyKey of the pair. */
    public final Map<String, Long> intimacies = new HashMap<>();
    /** Skill orders, oldest first. */
    public final List<Order> orders = new ArrayList<>();
    /** Copyright appeals against audio, oldest first. */
    public final List<AudioAppeal> audioAppeals = new ArrayList<>();
    /** Game invitations users sent (to their fans, or to one fan), oldest first. */
    public final List<GameShare> gameShares = new ArrayList<>();
    /** Skill applications (audits) users sent, oldest first; staff review them outside the app. */
    public final List<SkillAudit> skillAudits = new ArrayList<>();
    /** Users searching for a voice match now: user id → the search. */
    public final Map<String, VoiceSearch> voiceSearches = new LinkedHashMap<>();
    /** Voice chats made by matching, oldest first. */
    public final List<VoiceChat> voiceChats = new ArrayList<>();
    /** Base URL of the host the audio files are downloaded from (AudioFiles), set when it starts. */
    public String audioFilesUrl = "";
    /** Free minutes of each voice chat, and its price per further minute in coins (wallet type 11). */
    public int voiceChatFreeMinutes = 3;
    public long voiceChatPrice = 10;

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
    /** The recharge tiers on sale, each under one pay way (the app's PayWayEnum: 301 WeChat, 201 Alipay). */
    public final List<RechargeItem> rechargeItems = new ArrayList<>();
    /** First-recharge packages, one grade each, sold to users who have never recharged. */
    public final List<FirstRechargePackage> firstRechargePackages = new ArrayList<>();
    /** Recharge orders by order id. */
    public final Map<String, RechargeOrder> rechargeOrders = new LinkedHashMap<>();
    /** From this total recharge (yuan, the tier counted in) a user needs real-name authentication. */
    public long realNameRechargeLimit = 500;
    /** The families (guilds) users join; a member's User.familyId names one. */
    public final List<Family> families = new ArrayList<>();
    /** Applications to join or leave a family, oldest first. */
    public final List<FamilyApply> familyApplies = new ArrayList<>();
    /** The wishes offered in the wish center. */
    public final List<WishTask> wishTasks = new ArrayList<>();
    /** Changes to users' wallets (recharges, spending), oldest first. */
    public final List<CoinRecord> coinRecords = new ArrayList<>();
    /** The guard plans a user can buy to guard another, priced in diamonds (wallet type 12). */
    public final List<GuardPlan> guardPlans = new ArrayList<>();
    /** Who guards whom, under which plan, until when. */
    public final List<Guard> guards = new ArrayList<>();
    /** Web pages of the channel config by key (urlVip, urlNoble, urlChatTimeWallet ...) → address; unset ones stay hidden. */
    public final Map<String, String> channelUrls = new LinkedHashMap<>();
    /** The customer-service WeChat ids the feedback page offers to copy (app service, sales), or null for none. */
    public String wxAppService;
    public String wxSalesService;
    /** The invite poster backgrounds (URLs); each poster carries the inviting user's code. */
    public final List<String> posterImages = new ArrayList<>();
    /** The amounts of pink diamonds (wallet type 15) a user may withdraw at once. */
    public final List<Long> withdrawAmounts = new ArrayList<>();
    /** Withdrawals asked for, oldest first; paid out by hand outside the app. */
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Marriage proposals (love letters), oldest first. */
    public final List<Proposal> proposals = new ArrayList<>();
    /** The daily sign-in rewards, day 1 first: a gift into the bag; the cycle starts again after the last. */
    public final List<SignInReward> signInRewards = new ArrayList<>();
    /** The kinds of feedback a user may send (code → name). */
    public final Map<Integer, String> suggestTypes = new LinkedHashMap<>();
    /** The feedback users sent, oldest first. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** The newest app version on offer, or null when there is none. */
    public AppVersion appVersion;
    /** The address of the platform rankings page the init config names, or null for none. */
    public String rtcRankUrl;
    /** The start of the server's day and of the day before it (the rooms' day ranks and MVPs). */
    public long dayStart = System.currentTimeMillis() / RoomRankRoutes.DAY * RoomRankRoutes.DAY;
    public long lastDayStart = dayStart - RoomRankRoutes.DAY;
    /** The relationship wall (guard / CP relations made public), oldest first. */
    public final List<WallEntry> watchWall = new ArrayList<>();
    /** The broadcast wall (gift and rank broadcasts), oldest first. */
    public final List<WallEntry> broadWall = new ArrayList<>();
    /** Room backgrounds owners may choose; chat mute durations managers may give (ms, -1 for good → name). */
    public final List<Background> backgrounds = new ArrayList<>();
    public final Map<Long, String> forbiddenOptions = new LinkedHashMap<>();
    /** Entries of the rooms' bottom menu (action, img, order, path), in their order. */
    public final List<Map<String, Object>> bottomMenuEntries = new ArrayList<>();
    /** Personal lives, oldest first; diamonds each user spent on gifts in rooms (their wealth score). */
    public final List<LiveRecord> liveRecords = new ArrayList<>();
    public final Map<String, Long> giftSpent = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextNumber = 100001;

    public static class User {
        public String userId;
        public String userNo;
        /** Values of the extended profile items, by item key. */
        public final Map<String, String> profileData = new LinkedHashMap<>();
        public String countryId = "";
        /** The country and the city (an areaId of the app's json/area.json) picked in the profile, or "". */
        public String pickedCountryId = "";
        public String areaId = "";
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
        /** Switch type → the item it names (the worn tail ring of switch 1001, by props id). */
        public final Map<Integer, String> switchItems = new LinkedHashMap<>();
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
        /** Whether the user has passed real-name (ID) authentication. */
        public boolean realNameAuth;
        /** Everything the user has recharged so far, in yuan. */
        public long recharged;
        /** Upload keys of the ID photos sent for real-name authentication, or null. */
        public String idFaceImg;
        public String idNationImg;
        /** Why the last real-name review refused the user, or null. */
        public String realNameRemark;
        /** The user who invited this one (by invite code), or null. */
        public String inviterId;
        /** Days signed in one after another, up to lastSignInDay. */
        public int signInDays;
        /** The bank cards the user has bound, for withdrawals. */
        public final List<BankCard> bankCards = new ArrayList<>();
        /** The user's partner (couple), or null. */
        public String loverId;
        /** Set by cancelAccount: the account is in its cancellation cool-off period. */
        public boolean cancelling;
        /** Set when the user has proved the bound phone by code, before changing it. */
        public boolean phoneChangeVerified;
        /** An official (moderator) account: may reset others' profiles, delete posts, ban users. */
        public boolean official;
        /** Until when (ms) a ban keeps the user from logging in; 0 for none. */
        public long forbiddenUntil;
        /** Props in the bag: props id → how many. */
        public final Map<Long, Integer> props = new LinkedHashMap<>();
        /** Mounts, headwear, medals and chat bubbles owned: their id → until when (ms; -1 for good). */
        public final Map<String, Long> owned = new LinkedHashMap<>();
        /** The user's answers to profile questions, oldest first. */
        public final List<Answer> answers = new ArrayList<>();
        /** Rooms the user entered: room id → when last, oldest first. */
        public final Map<String, Long> roomHistory = new LinkedHashMap<>();
        /** When the user last looked at their visitors. */
        public long visitorsSeen;
        /** Third-party accounts bound to the user: oauth type (21 WeChat, 31 QQ, 41 Weibo) → open id. */
        public final Map<String, String> oauths = new LinkedHashMap<>();
    }

    public static class Received {
        public final String giftId;
        public final int quantity;
        public final long time;
        /** Who sent it, or null when not known. */
        public final String senderId;

        public Received(String giftId, int quantity, long time) {
            this(giftId, quantity, time, null);
        }

        public Received(String giftId, int quantity, long time, String senderId) {
            this.giftId = giftId;
            this.quantity = quantity;
            this.time = time;
            this.senderId = senderId;
        }
    }

    public static class Wish {
        /** The wish task the wish was opened from, or null. */
        public String wishTaskId;
        public String giftId;
        public int giftNum;
        public int currentNum;
    }

    /** A gift wish users can switch on in the wish center: collect giftNum of the gift. */
    public static class WishTask {
        public String wishTaskId;
        public String giftId;
        public int giftNum;
    }

    /** A skill companions offer (singing, chatting ...). */
    public static class Skill {
        public String skillId;
        public String skillName;
        public String skillIcon = "";
        public int skillType;
        public final List<SkillTag> skillTags = new ArrayList<>();
        /** 1 for the skills voice matching offers (chat and profile skill lists leave them out). */
        public int voiceMatchEnable;
    }

    /** A kind of a skill an applicant picks (pop or folk singing ...). */
    public static class SkillTag {
        public String tagId;
        public String tagName;
    }

    /** An application to offer a skill: what the user sent, and its review (0 waiting, 1 passed, 2 refused). */
    public static class SkillAudit {
        public String userId;
        public String skillId;
        public String skillTagId;
        public String skillIntro;
        public String images;
        public String voice;
        public Integer duration;
        public String familyId;
        public int auditStatus;
        public long time;
    }

    /** A user's search for a voice match, under the filter (0 anyone, 1 men, 2 women). */
    public static class VoiceSearch {
        public String hisId;
        public int filterId;
        public long startTime;
    }

    /**
     * A voice chat between the user whose search found the other (userId) and the one found
     * (targetUserId). hisStatus 101 ringing (the target is asked), 201 talking, 301 over,
     * 302 cancelled, 303 refused.
     */
    public static class VoiceChat {
        public String hisId;
        public String userId;
        public String targetUserId;
        public int hisStatus = 101;
        public int round = 1;
        public long createTime;
        public long startTime;
        public long stopTime;
        /** Coins the user paid for the minutes past the free ones. */
        public long amount;
    }

    /** A skill a user offers, with its price per unit (an hour or a round). */
    /** One entry of a wall: who, to whom, the relation or gift, and what it cost. */
    public static class WallEntry {
        public String userId;
        public String targetUserId;
        public String roomId;
        /** The relation's name (relationship wall). */
        public String watchName = "";
        /** 0 gift between two users, 1/2 room events, 4/5 rank winners (broadcast wall). */
        public int showType;
        public String giftId;
        public int quantity;
        public long value;
        public String remark = "";
        public long time;
    }

    public static class Feedback {
        public String userId;
        public int type;
        public String content;
        public String contactPhone;
        /** The screenshots' URLs, a JSON array. */
        public String url;
    }

    public static class AppVersion {
        public int versionNum;
        public String versionCode;
        public String versionFileSize = "";
        public String versionRemarks = "";
        public String versionDownloadUrl = "";
        public int versionIsForce;
        /** The package file the run set, served at the download address's path (not in the answer). */
        public transient byte[] file;
    }

    public static class UserSkill {
        public String userId;
        public String skillId;
        public long price;
        public int unit = 1;
        public String intro = "";
        /** Orders served, and the income they brought. */
        public int orderCount;
        public long income;
        /** 1 while the companion takes orders; the hours they take them, "HH:mm-HH:mm". */
        public int orderStatus = 1;
        public String orderTime = "00:00-23:59";
    }

    /**
     * An order of a user's skill. payStatus 11 while unpaid (12 paid); orderStatus 100 paid and
     * waiting for the companion, 200 accepted, 210 in service, 300 completed, 310 cancelled,
     * 320 rejected.
     */
    public static class Order {
        public String orderId;
        public String userId;
        public String receiveUserId;
        public String skillId;
        public long price;
        public int unit = 1;
        public int quantity;
        public String remark = "";
        public long requireTime;
        public long createTime;
        public long startTime;
        public long endTime;
        public int payStatus = 11;
        public int orderStatus;
    }

    public static class GameShare {
        public String userId;
        /** 101: to all the user's fans; 201: to the one fan targetId names. */
        public int targetType;
        public String targetId;
        public String gameName;
        public String params;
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
        public int roomType = 0;
        public String password = "";
        public boolean live = true;
        /** Ids of the users in the room. */
        public final Set<String> online = new HashSet<>();
        /** Who sits on each seat (null: free); seat 0 is the host's. */
        public final String[] seats = new String[9];
        /** Value of the gifts sent in the room. */
        public long giftValue;
        /** 1 while the room's public chat is open. */
        public int chatEnabled = 1;
        /** Seats nobody may take. */
        public final Set<Integer> lockedSeats = new HashSet<>();
        /** 1 while the seats' heart values count. */
        public int scoreEnabled;
        /** Users kicked out: until when (ms) they may not come back (Long.MAX_VALUE: never). */
        public final Map<String, Long> blacklist = new HashMap<>();
        /** Fans called to the room (by whoever summoned them from a seat). */
        public final Set<String> summonedFans = new HashSet<>();

        // ---- seats, queue, roles, moderation and the room types (RoomQueueRoutes, RoomAdminRoutes,
        // RoomScoreRoutes, RoomTypeRoutes, LiveRoutes) ----
        /** 1: anyone takes a free seat; 0: listeners queue for one and a manager seats them. */
        public int micFree;
        /** Users waiting for a seat, first come first. */
        public final List<String> queue = new ArrayList<>();
        /** Auction rooms: queued user → the queue (1 the auctioned seat, 2 the guests' seats). */
        public final Map<String, Integer> auctionQueue = new LinkedHashMap<>();
        /** Room roles given by the owner: user → 2 host, 3 manager (the owner's is 4). */
        public final Map<String, Integer> roles = new LinkedHashMap<>();
        /** Users muted in the public chat: until when (ms; Long.MAX_VALUE: for good). */
        public final Map<String, Long> forbidden = new LinkedHashMap<>();
        /** How long each mute and each kick-out was given for (ms; -1 for good). */
        public final Map<String, Long> forbiddenFor = new HashMap<>();
        public final Map<String, Long> blackFor = new HashMap<>();
        /** Seats whose mic a manager turned off; seats whose user muted their own mic; boss seats. */
        public final Set<Integer> micDisabled = new HashSet<>();
        public final Set<Integer> micSilenced = new HashSet<>();
        public final Set<Integer> bossSeats = new HashSet<>();
        /** Seat countdowns: seat → when it ends (ms). */
        public final Map<Integer, Long> countDowns = new HashMap<>();
        /** Heart values by user while they count, and each value's givers: user → giver → value. */
        public final Map<String, Map<String, Long>> scores = new LinkedHashMap<>();
        /** Value of the gifts each user sent in the room; VIP guests who hide their badge. */
        public final Map<String, Long> contributions = new LinkedHashMap<>();
        public final Set<String> hiddenGuests = new HashSet<>();
        public String roomRule = "";
        public String roomWelcome = "";
        public String roomHorizontalCover = "";
        public String roomHomeCover = "";
        /** The background chosen from State.backgrounds, or null for none. */
        public Background background;
        /** Blind-date rooms: the stage (0 waiting, 1-5) and each guest's heart choice (user → seat). */
        public int stage;
        public final Map<String, Integer> loveChoices = new LinkedHashMap<>();
        /** Auction rooms: the lot on sale, or null between auctions. */
        public Auction auction;
        /** Personal live rooms: the live on air, or null when the anchor is off air. */
        public LiveRecord liveRecord;
    }

    public static class Background {
        public int backgroundId;
        public String backgroundName;
        public String backgroundUrl;
    }

    public static class Auction {
        public String auctionId;
        /** The auctioned user (seat 1), the guard plan on sale, its days and the starting gift. */
        public String bidUserId;
        public GuardPlan item;
        public int days;
        public Gift startingGift;
        /** Value each bidder sent the auctioned user during the auction. */
        public final Map<String, Long> bids = new LinkedHashMap<>();
    }

    /** One personal live: who, in which room, when, and what it brought. */
    public static class LiveRecord {
        public String liveId;
        public String userId;
        public String roomId;
        public long beginTime;
        /** 0 while on air. */
        public long endTime;
        /** Stardust the anchor received on air; who sent gifts; who spoke on a seat. */
        public long income;
        public final Set<String> giftSenders = new HashSet<>();
        public final Set<String> speakers = new HashSet<>();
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
        /** Its tabs; an audio of the category names its own in subCategoryId. */
        public final List<AudioSubCategory> subCategories = new ArrayList<>();
    }

    public static class AudioSubCategory {
        public String id;
        public String name;
        public String coverURL = "";
    }

    public static class Audio {
        public String id;
        public String title;
        public String url = "";
        public String coverURL = "";
        public long duration;
        public String userId;
        /** The id of the category's subcategory it is filed under, or null. */
        public String subCategoryId;
        public long playCount;
        public long likeCount;
        /** Ids of the users who like it, and of those who keep it in their collection. */
        public final Set<String> likedBy = new HashSet<>();
        public final Set<String> collectedBy = new HashSet<>();
        /** Value of the gifts listeners rewarded its author with. */
        public long rewardValue;
        /** User id → when that user last played it. */
        public final Map<String, Long> playedBy = new LinkedHashMap<>();
        /** Ids of the users who reported it. */
        public final Set<String> reportedBy = new HashSet<>();
        /** Times the audio was downloaded. */
        public long downloads;
    }

    /** A copyright appeal against an audio (type 0 audio, 1 image; contact 0 phone, 1 QQ, 2 WeChat). */
    public static class AudioAppeal {
        public String audioId;
        public String userId;
        public int type;
        public String platform;
        public String title;
        public String linkURL;
        public int contactType;
        public String contactValue;
        public String appealExplain;
    }

    // ---- the rooms' games and services: PK, seat emojis, turntable, lottery games, activities,
    // ranks, music, the headline and dispatch orders ----

    /** Rooms whose owner may hold PKs (the room menu's PK item). */
    public final Set<String> battleRooms = new HashSet<>();
    /** Rooms open to random cross-room PK matching. */
    public final Set<String> battleMatchRooms = new HashSet<>();
    /** Rooms that show the hourly rank. */
    public final Set<String> hourRankRooms = new HashSet<>();
    /** PK lengths in minutes by kind: "4" inside a room, "5" between rooms, "6" between personal rooms. */
    public final Map<String, Long> battleMinutes = new LinkedHashMap<>();
    public final List<Battle> battles = new ArrayList<>();
    /** Gifts sent in rooms, oldest first: the ranks, MVPs, PK scores and gift pavilions count them. */
    public final List<GiftSend> giftSends = new ArrayList<>();
    /** The animated emojis users may show on their seat. */
    public final List<Emoji> emojis = new ArrayList<>();
    /** A room's turntable ("big adventure") entries, by room id. */
    public final Map<String, List<TurntableItem>> turntables = new HashMap<>();
    /** Rooms whose turntable is switched on. */
    public final Set<String> turntableRooms = new HashSet<>();
    /** Lottery games (red-packet rain 101, cake 102) held in rooms, oldest first. */
    public final List<LotteryGame> lotteryGames = new ArrayList<>();
    /** The activities and games rooms show (position 2 banners, 3 the game button's list). */
    public final List<RoomActivity> roomActivities = new ArrayList<>();
    /** The music users may download to play in rooms. */
    public final List<Music> musics = new ArrayList<>();
    /** The headline on the bar now, or null. */
    public HeadlineMessage headlineNow;
    /** The headline lottery and its current period (open or not). */
    public HeadlineLottery headlineLottery;
    /** Dispatch (paidan) orders hosts published in their rooms, oldest first. */
    public final List<DispatchOrder> dispatchOrders = new ArrayList<>();

    /** A PK inside one room (targetRoomId null) or between two rooms (roomId invited targetRoomId). */
    public static class Battle {
        public String battleId;
        public String roomId;
        public String targetRoomId;
        public String topic;
        public long duration;
        /** 101 waiting for the invited room, 201 running, 301 over, 302 refused or cancelled. */
        public int status;
        public long startTime;
        public long leftScore;
        public long rightScore;
        /** -1 the left camp (or the inviting room) won, 1 the right one, 0 a draw. */
        public int result;
        /** 1 while the two rooms hear each other. */
        public int enableListen = 1;
    }

    public static class GiftSend {
        public String senderId;
        public String receiverId;
        public String roomId;
        public String giftId;
        public int quantity;
        public long value;
        public long time;
    }

    public static class Emoji {
        public String expId;
        public String expName;
        public String expIcon;
        public String expUrl;
        public int playTimes;
    }

    /** A turntable entry: its title and the dare it gives. */
    public static class TurntableItem {
        public String itemKey;
        public String itemValue;
    }

    public static class LotteryGame {
        public long snapId;
        public String roomId;
        public int playType;
        public String itemName;
        public String h5Url;
        public long startTime;
        public long endTime;
        /** The prizes, one per winner, best first. */
        public final List<String> prizes = new ArrayList<>();
        /** Who took part (grabbed a packet, joined the cake), in order. */
        public final List<String> joined = new ArrayList<>();
        /** Winner's user id → prize, once drawn. */
        public final Map<String, String> winners = new LinkedHashMap<>();
        public boolean drawn;
    }

    public static class RoomActivity {
        public String activityId;
        public String activityName;
        public String activityIcon;
        public String activityBanner;
        public String activityUrl;
        public int liveShowPosition;
        public int liveShowSort;
    }

    public static class Music {
        public String musicId;
        public String musicName;
        public String musicSinger;
        /** Who uploaded it, or null for the catalogue's own. */
        public String uploaderId;
        public String file;
        /** Who downloaded it, in order. */
        public final List<String> downloadedBy = new ArrayList<>();
    }

    public static class HeadlineMessage {
        public String msgId;
        public String senderId;
        public String content;
        public long time;
    }

    /** The headline lottery: each open period users pay to post; at its end one of them wins the bar. */
    public static class HeadlineLottery {
        public String activityId;
        public String activityName;
        public String configId;
        public int period;
        public boolean open;
        public long overTime;
        public long price;
        public int priceType;
        /** The prizes by heat reached (heat: what the period's posts paid), lowest first. */
        public final List<HeadlineReward> rewards = new ArrayList<>();
        public long heat;
        /** The period's posts: user id and text, in order. */
        public final List<String[]> posts = new ArrayList<>();
    }

    public static class HeadlineReward {
        public String rewardName;
        public String rewardImage;
        public String rewardValue;
        public long minHeat;
    }

    public static class DispatchOrder {
        public String orderId;
        public String roomId;
        /** The host who published it, and the user (boss) it was published for. */
        public String operatorId;
        public String bossUserId;
        public String skillId;
        /** The companion's sex wanted: 0 any, 1 man, 2 woman. */
        public int gender;
        public String price;
        public String desc;
        /** 0 open, 1 dispatched to serviceUserId, 2 closed. */
        public int status;
        public String serviceUserId;
        public long createTime;
        public long finishTime;
    }

    public static class Headline {
        public String groupId;
        public long price;
        public int walletType;
    }

    /** Position number of the launch-screen banners (they have no bannerPosition in the API). */
    public static final int OPEN_SCREEN = 0;

    public static class Family {
        public String familyId;
        public String familyNo;
        public String familyName;
        public String familyIntro = "";
        public String familyLogo = "";
    }

    public static class FamilyApply {
        public String userId;
        public String familyId;
        /** 0 to join, 1 to leave. */
        public int applyType;
        public String applyMsg;
        /** 0 waiting for the family's review, 1 accepted, 2 refused. */
        public int auditStatus;
        public String auditMsg = "";
    }

    public static class CoinRecord {
        public String recordId;
        public String userId;
        public int walletType;
        /** What was added to the wallet; spending is negative. */
        public long amount;
        public String remarks;
        public long time;
    }

    public static class GuardPlan {
        public String watchConfigId;
        public String name;
        public long price;
        public int days;
    }

    public static class Guard {
        /** The guardian. */
        public String userId;
        /** The guarded user. */
        public String toUserId;
        public GuardPlan plan;
        public long expireTime;
        /** Diamonds the guardian has paid for this guard. */
        public long watchValue;
    }

    public static class SignInReward {
        public String giftId;
        public int num;
    }

    public static class BankCard {
        public String cardId;
        public String bankName;
        public String cardNo;
        public String cardType = "";
        /** The phone number the bank holds for the card. */
        public String mobile = "";
    }

    public static class Withdrawal {
        public String userId;
        /** The card paid to, or null for a withdrawal to the user's Alipay account. */
        public BankCard card;
        public long amount;
        public long time;
        /** The wallet it was taken from (15 pink diamonds, 14 stardust, 11 coins). */
        public int walletType = 15;
        /** 0 waiting for review, 201 refused, 202 paid out. */
        public int applyStatus;
    }

    public static class Proposal {
        public String proposalId;
        public String senderId;
        public String receiverId;
        /** 0 waiting for the answer, 1 accepted, 2 refused, 4 broken up, 5 expired. */
        public int status;
        public long createTime;
        public long updateTime;
        /** Until when the receiver can answer. */
        public long expireTime;
        /** The ring sent with it (props id), 0 for none. */
        public long ringId;
    }

    public static class RechargeItem {
        public String itemId;
        public int payWay;
        public String payWayName;
        /** Coins (wallet type 12, diamonds) the tier buys. */
        public long coin;
        /** Price in yuan. */
        public long price;
    }

    public static class FirstRechargePackage {
        public String grade;
        /** Price in yuan. */
        public long price;
        /** Gift id → how many the package adds to the bag. */
        public final Map<String, Integer> gifts = new LinkedHashMap<>();
        /** The package as sold under each pay way. */
        public final List<RechargeItem> items = new ArrayList<>();
    }

    public static class RechargeOrder {
        public String orderId;
        public String userId;
        public RechargeItem item;
        /** The pay order's status as the app reads it: 11 waiting for the payment, 99 paid. */
        public int payStatus = 11;
    }

    // ---- profile, bag, visits, couples, moderation and bank cards ----

    /** The props on sale (rename cards, tail rings 111, wedding rings 112 ...). */
    public final List<Prop> propsCatalogue = new ArrayList<>();
    public final List<Mount> mounts = new ArrayList<>();
    public final List<Headwear> headwears = new ArrayList<>();
    /** The questions a user may answer on their profile. */
    public final List<Question> questions = new ArrayList<>();
    /** Profile visits, by visitor, visited user and day, oldest first. */
    public final List<Visit> visits = new ArrayList<>();
    /** Couples (accepted proposals), oldest first; a broken-up couple leaves the list. */
    public final List<Couple> couples = new ArrayList<>();
    /** The couples' love levels, lowest first: the love value each level ends at. */
    public final List<LoveLevel> loveLevels = new ArrayList<>();
    /** The bank card numbers the banks issue, by number prefix. */
    public final List<CardBin> cardBins = new ArrayList<>();
    /** Ban ways (key → name) and ban durations (key: days, -1 for good → name) moderators pick. */
    public final Map<String, String> forbiddenWays = new LinkedHashMap<>();
    public final Map<String, String> forbiddenDurations = new LinkedHashMap<>();
    /** Bans given by moderators, oldest first. */
    public final List<Ban> bans = new ArrayList<>();
    /** The web page for exchanging diamonds, or null for none. */
    public String transDiamondUrl;
    /** The ids the payment providers know this app by: WeChat Pay's app and merchant, Alipay's app. */
    public String wechatAppId = "wx-olive-standin";
    public String wechatMerchantId = "1900000001";
    public String alipayAppId = "2021000000000001";

    public static class Prop {
        public long propsId;
        public int propsType;
        public String propsName;
        public String propsIcon = "";
        public String propsIntro = "";
        /** Its price and the wallet type it is paid in. */
        public String propsExPrice = "0";
        public int propsExPriceType = Seed.STAR_DIAMOND;
    }

    public static class Mount {
        public String mountsId;
        public String mountsName;
        public String mountsPreview = "";
        public String remark = "";
    }

    public static class Headwear {
        public String headwearId;
        public String headwearName;
        public String headwearPreview = "";
        public String remark = "";
    }

    public static class Question {
        public String moduleId;
        public String question;
    }

    public static class Answer {
        public String questionId;
        public String moduleId;
        public String question;
        public String answer;
    }

    public static class Visit {
        public String userId;
        public String toUserId;
        /** The day, yyyyMMdd, and how many times that day; when last. */
        public String day;
        public int times;
        public long time;
    }

    public static class Couple {
        public String marryId;
        public String senderId;
        public String receiverId;
        /** The ring they wear (props id), and every ring worn so far. */
        public long ringId;
        public final List<Long> rings = new ArrayList<>();
        public long loveValue;
        public long since;
        /** 1 together, 3 one of them (breakUserId) asked to break up. */
        public int status = 1;
        public String breakUserId;
        /** The gifts given to the couple, newest first. */
        public final List<Blessing> blessings = new ArrayList<>();
    }

    public static class Blessing {
        public String userId;
        public String giftId;
        public int quantity;
        public long time;
    }

    public static class LoveLevel {
        public int level;
        public long loveValue;
        public String label;
    }

    public static class CardBin {
        public String prefix;
        public String bankName;
        public String cardType;
    }

    public static class Ban {
        public String userId;
        public String byUserId;
        public String way;
        public long until;
        public String remark;
    }

    public Prop prop(long propsId) {
        for (Prop prop : propsCatalogue) {
            if (prop.propsId == propsId) {
                return prop;
            }
        }
        return null;
    }

    /** The couple the user is in, or null. */
    public Couple coupleOf(String userId) {
        for (Couple couple : couples) {
            if (couple.senderId.equals(userId) || couple.receiverId.equals(userId)) {
                return couple;
            }
        }
        return null;
    }

    // ---- users and sessions ----

    public User addUser(String countryId, String phone) {
        User user = new User();
        user.userNo = String.valueOf(nextNumber++);
        // A number: the app reads user ids as numbers (a chat message's senderId).
        user.userId = user.userNo;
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

    /**
     * The name of the country the user picked in the profile, else of the one the user's phone
     * number is from (the app sends no position, so this is where the server places the user); the
     * first country for a user made without one.
     */
    public String countryName(User user) {
        String countryId = user.pickedCountryId.isEmpty() ? user.countryId : user.pickedCountryId;
        for (Country country : countries) {
            if (String.valueOf(country.countryId).equals(countryId)) {
                return country.country;
            }
        }
        return countries.isEmpty() ? "" : countries.get(0).country;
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

    /** Makes a new 4-digit code for the number (valid 5 minutes) and returns it. */
    public String sendSmsCode(String countryId, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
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
                RoomNotices.entries(other.roomId, "heat", heat(other));
            }
        }
        room.online.add(user.userId);
        RoomNotices.entries(room.roomId, "heat", heat(room));
        user.roomHistory.remove(room.roomId);
        user.roomHistory.put(room.roomId, System.currentTimeMillis());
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

    /** The intimacy between the two users; 0 when they have none. */
    public long intimacy(String userId, String otherId) {
        return intimacies.getOrDefault(intimacyKey(userId, otherId), 0L);
    }

    public void addIntimacy(String userId, String otherId, long value) {
        intimacies.merge(intimacyKey(userId, otherId), value, Long::sum);
    }

    private static String intimacyKey(String userId, String otherId) {
        return userId.compareTo(otherId) < 0 ? userId + "|" + otherId : otherId + "|" + userId;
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

    // ---- blocks, reports and feed posts ----

    /** Who blocked whom, oldest first; each with its number in the order they were made. */
    public final List<Block> blocks = new ArrayList<>();
    /** Report reasons: id → text. */
    public final Map<String, String> reportReasons = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    /** Feed posts, oldest first. */
    public final List<Feed> feeds = new ArrayList<>();
    /** The wealth level a user needs to write private messages (0: anyone may). */
    public int chatWealthLevel;
    private long nextSeq = 1;

    public static class Block {
        public final String userId;
        public final String targetId;
        public final long seq;

        public Block(String userId, String targetId, long seq) {
            this.userId = userId;
            this.targetId = targetId;
            this.seq = seq;
        }
    }

    public static class Report {
        public String reporterId;
        public String userId;
        public String roomId;
        public String reasonId;
        public String content;
        public String urls;
    }

    public static class Feed {
        public String feedId;
        public String userId;
        /** 10 text, 20 photos, 30 video. */
        public int feedType;
        public String feedTitle = "";
        public String url = "";
        public String feedCover = "";
        public long createTime;
        /** Ids of the users who liked it. */
        public final Set<String> thumbsUp = new HashSet<>();
        /** Ids of the users who rewarded it with a gift, and the price of those gifts. */
        public final Set<String> rewardedBy = new HashSet<>();
        public long rewards;
        /** Times its detail page was opened. */
        public int viewCount;
        /** Its comments, oldest first. */
        public final List<Comment> comments = new ArrayList<>();
        /** The reward gifts sent to it, oldest first. */
        public final List<FeedReward> rewardList = new ArrayList<>();
    }

    public static class ProfileItem {
        public String itemKey;
        public String itemName;
        /**
         * 1 options page, 2 multiple choice, 3 free text. (Questions, type 4, are no such item: they
         * come in a Q&A group of their own, from State.questions and the user's answers.)
         */
        public int itemType;
        /** The choices, comma-separated (types 1 and 2). */
        public String itemOptions;
    }

    public static class Comment {
        public String commentId;
        public String userId;
        public String content;
        public long createTime;
        /** The comment this one replies to, or null for a comment on the post itself. */
        public String parentId;
        /** Ids of the users who like the comment. */
        public final Set<String> likedBy = new HashSet<>();
    }

    /** One reward gift sent to a post. */
    public static class FeedReward {
        public String userId;
        public String giftId;
        public int quantity;
        public long time;
    }

    public Block block(String userId, String targetId) {
        for (Block block : blocks) {
            if (block.userId.equals(userId) && block.targetId.equals(targetId)) {
                return block;
            }
        }
        return null;
    }

    public Block addBlock(String userId, String targetId) {
        Block block = new Block(userId, targetId, nextSeq++);
        blocks.add(block);
        return block;
    }

    public Feed addFeed(User user, int feedType, String title) {
        Feed feed = new Feed();
        feed.feedId = "f" + nextSeq++;
        feed.userId = user.userId;
        feed.feedType = feedType;
        feed.feedTitle = title == null ? "" : title;
        feed.createTime = System.currentTimeMillis();
        feeds.add(feed);
        return feed;
    }

    /** A comment on the post by the user, or a reply under the comment parentId (null for none). */
    public Comment addComment(Feed feed, User user, String content, String parentId) {
        Comment comment = new Comment();
        comment.commentId = "m" + nextSeq++;
        comment.userId = user.userId;
        comment.content = content;
        comment.createTime = System.currentTimeMillis();
        comment.parentId = parentId;
        feed.comments.add(comment);
        return comment;
    }

    public Feed feed(String feedId) {
        for (Feed feed : feeds) {
            if (feed.feedId.equals(feedId)) {
                return feed;
            }
        }
        return null;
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
