// Stand-in for the app's HTTP API server: the world a fresh server starts with, so the app has
// something to list before anyone uses it. Two countries for phone numbers, a few hosts with
// rooms in the room categories, two skills some hosts offer as companions, the coin names, the
// gift catalogue and its tags, medals, bubbles, the launch and home banners, the home entries and
// news lines, two audio categories; the props, mount and headwear the web shop sells, the couples'
// love levels, two profile questions, one bank's card numbers, the ban options and the
// customer-service WeChat ids. Everything after that changes through the routes (or a test's own
// calls on State).
package backend;

public class Seed {

    /**
     * Wallet types, the numbers of the app's WalletTypeEnum: gifts are paid in diamonds (the
     * app's gift panel shows the user's diamond balance) and bring the receiver stardust.
     */
    public static final int STAR_COIN = 11;
    public static final int STAR_DIAMOND = 12;
    public static final int STAR_YUAN = 13;
    public static final int STAR_CHEN = 14;

    public static void fill(State state) {
        state.coinNames.put(STAR_COIN, "Coins");
        state.coinNames.put(STAR_DIAMOND, "Diamonds");
        state.coinNames.put(STAR_YUAN, "Yuan");
        state.coinNames.put(STAR_CHEN, "Stardust");
        state.coinNames.put(15, "Pink diamonds");
        state.coinNames.put(16, "Pink diamonds in review");
        state.coinNames.put(17, "Gold coins");
        state.withdrawAmounts.add(100L);
        state.withdrawAmounts.add(500L);
        state.withdrawAmounts.add(1000L);
        rechargeItem(state, "r1", 201, "Alipay", 60, 6);
        rechargeItem(state, "r2", 201, "Alipay", 300, 30);
        rechargeItem(state, "r3", 201, "Alipay", 980, 98);
        rechargeItem(state, "r4", 301, "WeChat", 60, 6);
        rechargeItem(state, "r5", 301, "WeChat", 300, 30);

        state.reportReasons.put("1", "Harassment");
        state.reportReasons.put("2", "Spam or ads");
        state.reportReasons.put("3", "Indecent content");

        country(state, 1, "86", "China", "CN", true);
        country(state, 2, "1", "United States", "US", false);

        State.Category chat = category(state, "c1", "Chat", 21, 0);
        State.Category dating = category(state, "c2", "Dating", 22, 1);
        State.Category music = category(state, "c3", "Music", 21, 0);

        room(state, "Lin", 2, "Late night chat", chat, 6);
        room(state, "Bo", 1, "Find your match", dating, 4);
        room(state, "Mei", 2, "Sing along", music, 9);
        room(state, "Tao", 1, "Heart to heart", dating, 2);
        room(state, "Yu", 2, "Morning coffee talk", chat, 3);

        family(state, "f1", "200001", "Night Owls", "We chat until sunrise");
        family(state, "f2", "200002", "Golden Voices", "Singers welcome");
        skill(state, "s1", "Singing", "Pop", "Folk");
        skill(state, "s2", "Chatting", "Listening", "Small talk");
        offer(state, "Mei", "s1", 20, "Ballads and pop, on request");
        offer(state, "Lin", "s2", 10, "A good listener");
        offer(state, "Yu", "s2", 12, "Coffee and small talk");

        gift(state, "g1", "Rose", 1, STAR_DIAMOND, "t1");
        gift(state, "g2", "Heart", 10, STAR_DIAMOND, "t1");
        gift(state, "g3", "Crown", 520, STAR_DIAMOND, "t2");
        // The personal live rooms' gift panel asks for display type 5.
        gift(state, "g4", "Microphone", 5, STAR_DIAMOND, "t1").displayType = 5;
        background(state, 1, "Starry night");
        background(state, 2, "Cherry blossom");
        state.forbiddenOptions.put(600000L, "10 minutes");
        state.forbiddenOptions.put(3600000L, "1 hour");
        state.forbiddenOptions.put(-1L, "Forever");
        state.posterImages.add(state.media("poster_1.png"));
        state.posterImages.add(state.media("poster_2.png"));
        state.wxAppService = "olive_help";
        state.wxSalesService = "olive_sales";
        for (int day = 1; day <= 7; day++) {
            State.SignInReward reward = new State.SignInReward();
            reward.giftId = day == 7 ? "g2" : "g1";
            reward.num = day == 7 ? 1 : day;
            state.signInRewards.add(reward);
        }
        guardPlan(state, "gp1", "Bronze guard", 300, 7);
        guardPlan(state, "gp2", "Gold guard", 1000, 30);
        wishTask(state, "w1", "g1", 99);
        wishTask(state, "w2", "g2", 10);
        State.GiftTag common = new State.GiftTag();
        common.tagId = "t1";
        common.tagName = "Common";
        state.giftTags.add(common);
        State.GiftTag luxury = new State.GiftTag();
        luxury.tagId = "t2";
        luxury.tagName = "Luxury";
        state.giftTags.add(luxury);

        State.Medal medal = new State.Medal();
        medal.medalId = "m1";
        medal.medalName = "Newcomer";
        medal.medalImage = state.media("medal_m1.png");
        state.medals.add(medal);
        State.Bubble bubble = new State.Bubble();
        bubble.bubbleId = "b1";
        bubble.bubbleName = "Plain";
        bubble.bubbleImage = state.media("bubble_b1.png");
        state.bubbles.add(bubble);

        banner(state, "ad1", State.OPEN_SCREEN, state.rooms.values().iterator().next());
        banner(state, "home1", 301, state.rooms.values().iterator().next());

        State.Entrance wallet = new State.Entrance();
        wallet.entranceName = "Wallet";
        wallet.actionType = 201;
        wallet.moduleType = "wallet";
        wallet.bcImage = state.media("entry_wallet.png");
        state.entrances.add(wallet);
        State.Entrance hot = new State.Entrance();
        hot.entranceName = "Hot room";
        hot.actionType = 201;
        hot.moduleType = "hotRoom";
        hot.bcImage = state.media("entry_hot.png");
        state.entrances.add(hot);

        State.NewsLine news = new State.NewsLine();
        news.infoTitle = "Welcome to the voice rooms";
        state.newsLines.add(news);

        State.User host = state.users.values().iterator().next();
        audioCategory(state, "a1", "Sleep", host, "Rain at night", "Ocean waves");
        audioCategory(state, "a2", "Stories", host, "The old lighthouse");
        // The first one's page has tabs: its subcategories, an audio in each.
        audioSubCategory(state.audioCategories.get(0), "a1-s1", "Rain", "a1-1");
        audioSubCategory(state.audioCategories.get(0), "a1-s2", "Sea", "a1-2");

        // What the web shop sells into the bag, the couples' love levels, the questions a profile
        // may answer, the banks' card numbers and the moderators' ban options.
        prop(state, 1, 1, "Rename card");
        prop(state, 11101, 111, "Silver tail ring");
        prop(state, 11201, 112, "Gold ring");
        State.Mount mount = new State.Mount();
        mount.mountsId = "mt1";
        mount.mountsName = "Cloud";
        mount.mountsPreview = state.media("mount_mt1.png");
        state.mounts.add(mount);
        State.Headwear headwear = new State.Headwear();
        headwear.headwearId = "hw1";
        headwear.headwearName = "Crown of stars";
        headwear.headwearPreview = state.media("headwear_hw1.png");
        state.headwears.add(headwear);
        String[] labels = {"Sweet", "Devoted", "Eternal"};
        for (int i = 0; i < labels.length; i++) {
            State.LoveLevel level = new State.LoveLevel();
            level.level = i + 1;
            level.loveValue = new long[] {1000, 5000, 20000}[i];
            level.label = labels[i];
            state.loveLevels.add(level);
        }
        question(state, "m1", "What makes you laugh?");
        question(state, "m2", "Your perfect weekend?");
        State.CardBin bin = new State.CardBin();
        bin.prefix = "6222";
        bin.bankName = "City Bank";
        bin.cardType = "Debit card";
        state.cardBins.add(bin);
        state.forbiddenWays.put("1", "Account");
        state.forbiddenWays.put("2", "Device");
        state.forbiddenDurations.put("1", "1 day");
        state.forbiddenDurations.put("7", "7 days");
        state.forbiddenDurations.put("-1", "For good");

        state.headline = new State.Headline();
        state.headline.groupId = "headline";
        state.headline.price = 100;
        state.headline.walletType = STAR_DIAMOND;

        // The rooms' games: PK lengths, seat emojis, a room game, songs, the headline lottery.
        state.battleMinutes.put("4", 5L);
        state.battleMinutes.put("5", 5L);
        state.battleMinutes.put("6", 5L);
        String[] emojis = {"Laugh", "Clap", "Wave"};
        for (int i = 0; i < emojis.length; i++) {
            State.Emoji emoji = new State.Emoji();
            emoji.expId = "e" + (i + 1);
            emoji.expName = emojis[i];
            emoji.expIcon = state.media("emoji_" + emoji.expId + ".png");
            emoji.expUrl = state.media("emoji_" + emoji.expId + ".svga");
            emoji.playTimes = 2;
            state.emojis.add(emoji);
        }
        roomActivity(state, "ra1", "Lucky dice", 3);
        music(state, "mu1", "Moonlight", "Lin");
        music(state, "mu2", "Morning rain", "Mei");
        music(state, "mu3", "Sea breeze", "Tao");
        State.HeadlineLottery lottery = new State.HeadlineLottery();
        lottery.activityId = "hl1";
        lottery.activityName = "Headline lottery";
        lottery.configId = "hlc1";
        lottery.price = 20;
        lottery.priceType = STAR_DIAMOND;
        String[][] rewards = {{"Rose", "g1", "100"}, {"Crown", "g3", "500"}};
        for (String[] item : rewards) {
            State.HeadlineReward reward = new State.HeadlineReward();
            reward.rewardName = item[0];
            reward.rewardImage = state.media("gift_" + item[1] + ".png");
            reward.rewardValue = item[2];
            reward.minHeat = Long.parseLong(item[2]);
            lottery.rewards.add(reward);
        }
        state.headlineLottery = lottery;
    }

    private static void roomActivity(State state, String id, String name, int position) {
        State.RoomActivity activity = new State.RoomActivity();
        activity.activityId = id;
        activity.activityName = name;
        activity.activityIcon = state.media("activity_" + id + ".png");
        activity.activityBanner = state.media("activity_" + id + "_banner.png");
        activity.activityUrl = state.media("activity_" + id + ".html");
        activity.liveShowPosition = position;
        state.roomActivities.add(activity);
    }

    private static void music(State state, String id, String name, String singer) {
        State.Music song = new State.Music();
        song.musicId = id;
        song.musicName = name;
        song.musicSinger = singer;
        song.file = state.audioFilesUrl + "music_" + id + ".mp3";
        state.musics.add(song);
    }

    private static void prop(State state, long id, int type, String name) {
        State.Prop prop = new State.Prop();
        prop.propsId = id;
        prop.propsType = type;
        prop.propsName = name;
        prop.propsIcon = state.media("props_" + id + ".png");
        state.propsCatalogue.add(prop);
    }

    private static void question(State state, String moduleId, String text) {
        State.Question question = new State.Question();
        question.moduleId = moduleId;
        question.question = text;
        state.questions.add(question);
    }

    private static void country(State state, int id, String areaCode, String name, String shortName, boolean isChina) {
        State.Country country = new State.Country();
        country.countryId = id;
        country.areaCode = areaCode;
        country.country = name;
        country.englishName = name;
        country.shortName = shortName;
        country.isChina = isChina;
        state.countries.add(country);
    }

    private static State.Category category(State state, String id, String name, int layout, int makeFriend) {
        State.Category category = new State.Category();
        category.categoryId = id;
        category.categoryName = name;
        category.layout = layout;
        category.makeFriend = makeFriend;
        state.categories.add(category);
        return category;
    }

    /** A host (with a profile) and the room they own (on its host seat), with listeners in it. */
    private static void room(State state, String hostName, int sex, String title, State.Category category, int listeners) {
        State.User host = state.addUser("", null);
        host.userName = hostName;
        host.userSex = sex;
        host.userAvatar = state.media("avatar_" + host.userId + ".png");
        State.Room room = state.addRoom(host, title, category);
        room.roomCover = state.media("cover_" + room.roomId + ".png");
        for (int i = 1; i < listeners; i++) {
            State.User listener = state.addUser("", null);
            listener.userName = hostName + "'s friend " + i;
            room.online.add(listener.userId);
        }
    }

    private static void skill(State state, String id, String name, String... tags) {
        State.Skill skill = new State.Skill();
        skill.skillId = id;
        skill.skillName = name;
        skill.skillIcon = state.media("skill_" + id + ".png");
        for (String tagName : tags) {
            State.SkillTag tag = new State.SkillTag();
            tag.tagId = id + "t" + (skill.skillTags.size() + 1);
            tag.tagName = tagName;
            skill.skillTags.add(tag);
        }
        state.skills.add(skill);
    }

    /** The named host offers the skill at the price (coins per hour). */
    private static void offer(State state, String hostName, String skillId, long price, String intro) {
        for (State.User user : state.users.values()) {
            if (user.userName.equals(hostName)) {
                State.UserSkill offer = new State.UserSkill();
                offer.userId = user.userId;
                offer.skillId = skillId;
                offer.price = price;
                offer.intro = intro;
                state.userSkills.add(offer);
            }
        }
    }

    private static void background(State state, int id, String name) {
        State.Background background = new State.Background();
        background.backgroundId = id;
        background.backgroundName = name;
        background.backgroundUrl = state.media("background_" + id + ".png");
        state.backgrounds.add(background);
    }

    private static State.Gift gift(State state, String id, String name, long price, int walletType, String tagId) {
        State.Gift gift = new State.Gift();
        gift.giftId = id;
        gift.giftName = name;
        gift.giftIcon = state.media("gift_" + id + ".png");
        gift.giftPrice = price;
        gift.giftValue = price;
        gift.giftPriceType = walletType;
        // Category 1: the gift panel's first tab (the panel shows categories 1, 2, 10 and 11);
        // display type 3: the voice rooms' panel (the app asks for 3 there, 5 for personal rooms).
        gift.giftCategory = 1;
        gift.displayType = 3;
        gift.tagId = tagId;
        state.gifts.add(gift);
        return gift;
    }

    private static void guardPlan(State state, String id, String name, long price, int days) {
        State.GuardPlan plan = new State.GuardPlan();
        plan.watchConfigId = id;
        plan.name = name;
        plan.price = price;
        plan.days = days;
        state.guardPlans.add(plan);
    }

    private static void wishTask(State state, String id, String giftId, int giftNum) {
        State.WishTask task = new State.WishTask();
        task.wishTaskId = id;
        task.giftId = giftId;
        task.giftNum = giftNum;
        state.wishTasks.add(task);
    }

    private static void family(State state, String id, String no, String name, String intro) {
        State.Family family = new State.Family();
        family.familyId = id;
        family.familyNo = no;
        family.familyName = name;
        family.familyIntro = intro;
        state.families.add(family);
    }

    private static void rechargeItem(State state, String id, int payWay, String payWayName, long coin, long price) {
        State.RechargeItem item = new State.RechargeItem();
        item.itemId = id;
        item.payWay = payWay;
        item.payWayName = payWayName;
        item.coin = coin;
        item.price = price;
        state.rechargeItems.add(item);
    }

    /** A banner that opens a room (action 301). */
    private static void banner(State state, String id, int position, State.Room room) {
        State.Banner banner = new State.Banner();
        banner.bannerId = id;
        banner.position = position;
        banner.bannerPic = state.media("banner_" + id + ".png");
        banner.bannerAction = 301;
        banner.bannerExtId = room.roomId;
        state.banners.add(banner);
    }

    private static void audioCategory(State state, String id, String name, State.User author, String... titles) {
        State.AudioCategory category = new State.AudioCategory();
        category.categoryId = id;
        category.categoryName = name;
        int n = 0;
        for (String title : titles) {
            State.Audio audio = new State.Audio();
            audio.id = id + "-" + (++n);
            audio.title = title;
            audio.url = state.audioFilesUrl + "audio_" + audio.id + ".mp3";
            audio.duration = 60000L * (2 + n);
            audio.userId = author.userId;
            category.audios.add(audio);
        }
        state.audioCategories.add(category);
    }

    private static void audioSubCategory(State.AudioCategory category, String id, String name, String... audioIds) {
        State.AudioSubCategory sub = new State.AudioSubCategory();
        sub.id = id;
        sub.name = name;
        category.subCategories.add(sub);
        for (State.Audio audio : category.audios) {
            if (java.util.Arrays.asList(audioIds).contains(audio.id)) {
                audio.subCategoryId = id;
            }
        }
    }
}
