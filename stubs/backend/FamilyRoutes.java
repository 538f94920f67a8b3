// Stand-in for the app's HTTP API server: families (app/http/FamilyApi). The family list with a
// name or number filter, a family's detail with its member count and the asking user's last
// application to it, applying to join or to leave (an application waits for the family's review,
// which happens outside the app), withdrawing a waiting application and leaving at once. And the
// wish center (app/http/RoomApi): the wishes on offer, the user's open one among them, switching
// one on (it becomes the user's open wish, replacing any other) or off. And guards (app/http/
// UserApi): a user's guardians, the plans with the one the asking user already holds marked for
// renewal, buying a plan with diamonds (a renewal adds its days to the time left), and the users
// the asking user guards, current or expired. And invites (ConfigApi, UserApi): the invite posters
// with the asking user's invite code (the user number) and the users who came by it. And the daily
// sign-in (app/http/SignInApi): the rewards of the cycle with the days signed so far, and signing in
// once a day (the day's gift goes into the bag; a missed day starts the cycle again). And love letters
// (marriage proposals, UserApi): the ones the user received (type 0) or sent, newest first, and
// answering one: accepting makes the two a couple, refusing closes it. And the guards about to run
// out (or just run out) that a logged-in start lists, and the answers to the profile questions
// (FamilyApi): answering one, changing or deleting an answer.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class FamilyRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/family/getFamilyList", call -> {
            String content = call.param("content");
            List<State.Family> families = new ArrayList<>();
            for (State.Family family : state.families) {
                if (content == null || family.familyName.contains(content) || family.familyNo.equals(content)) {
                    families.add(family);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Family family : RoomRoutes.page(families, call)) {
                list.add(detail(state, family, call.user));
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/family/getFamilyDetail", call -> detail(state, family(state, call.require("familyId")), call.user));
        server.route("api-app/v1/family/addFamilyAudit", call -> {
            State.User me = call.me();
            State.Family family = family(state, call.require("familyId"));
            int applyType = call.intParam("applyType", 0);
            if (waiting(state, me) != null) {
                throw new ApiError("OPERATION_FAILED", "An application is already waiting for review");
            }
            if (applyType == 0 && !me.familyId.isEmpty()) {
                throw new ApiError("OPERATION_FAILED", "You are already in a family");
            }
            if (applyType == 1 && !me.familyId.equals(family.familyId)) {
                throw new ApiError("OPERATION_FAILED", "You are not in this family");
            }
            State.FamilyApply apply = new State.FamilyApply();
            apply.userId = me.userId;
            apply.familyId = family.familyId;
            apply.applyType = applyType;
            apply.applyMsg = call.param("applyMsg") == null ? "" : call.param("applyMsg");
            state.familyApplies.add(apply);
            return null;
        });
        server.route("api-app/v1/family/cancelApply", call -> {
            State.FamilyApply apply = waiting(state, call.me());
            if (apply == null) {
                throw new ApiError("OPERATION_FAILED", "No application is waiting");
            }
            state.familyApplies.remove(apply);
            return null;
        });
        server.route("api-app/v1/rtc/wish/getWishList", call -> {
            State.User me = call.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.WishTask task : state.wishTasks) {
                boolean open = me.wish != null && task.wishTaskId.equals(me.wish.wishTaskId);
                State.Gift gift = state.gift(task.giftId);
                Map<String, Object> wish = new LinkedHashMap<>();
                wish.put("wishTaskId", task.wishTaskId);
                wish.put("giftId", gift.giftId);
                wish.put("giftName", gift.giftName);
                wish.put("giftIcon", gift.giftIcon);
                wish.put("giftNum", task.giftNum);
                wish.put("currentNum", open ? me.wish.currentNum : 0);
                wish.put("status", open ? 1 : 0);
                list.add(wish);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/rtc/wish/setWishTaskSwitch", call -> {
            State.User me = call.me();
            String wishTaskId = call.require("wishTaskId");
            State.WishTask task = state.wishTasks.stream()
                    .filter(t -> t.wishTaskId.equals(wishTaskId)).findFirst().orElse(null);
            if (task == null) {
                throw new ApiError("PARAM_ERROR", "No such wish");
            }
            boolean open = me.wish != null && wishTaskId.equals(me.wish.wishTaskId);
            if (call.intParam("status", 0) == 1 && !open) {
                State.Wish wish = new State.Wish();
                wish.wishTaskId = task.wishTaskId;
                wish.giftId = task.giftId;
                wish.giftNum = task.giftNum;
                me.wish = wish;
            } else if (call.intParam("status", 0) == 0 && open) {
                me.wish = null;
            }
            return null;
        });
        server.route("api-app/v1/guard/getGuardList", call -> {
            String userId = call.require("userId");
            List<State.Guard> guards = new ArrayList<>();
            for (State.Guard guard : state.guards) {
                if (guard.toUserId.equals(userId) && guard.expireTime > System.currentTimeMillis()) {
                    guards.add(guard);
                }
            }
            guards.sort((a, b) -> Long.compare(b.watchValue, a.watchValue));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Guard guard : RoomRoutes.page(guards, call)) {
                list.add(guard(state, guard, state.users.get(guard.userId)));
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/guard/getMyGuardList", call -> {
            State.User me = call.me();
            boolean expired = Boolean.parseBoolean(call.param("isExpire"));
            List<State.Guard> guards = new ArrayList<>();
            for (State.Guard guard : state.guards) {
                if (guard.userId.equals(me.userId) && (guard.expireTime <= System.currentTimeMillis()) == expired) {
                    guards.add(guard);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Guard guard : RoomRoutes.page(guards, call)) {
                list.add(guard(state, guard, state.users.get(guard.toUserId)));
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/guard/getGuardOptions", call -> {
            State.User me = call.me();
            String userId = call.require("userId");
            State.Guard held = guardOf(state, me.userId, userId);
            List<Map<String, Object>> options = new ArrayList<>();
            for (State.GuardPlan plan : state.guardPlans) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("watchConfigId", plan.watchConfigId);
                option.put("name", plan.name);
                option.put("price", String.valueOf(plan.price));
                option.put("opened", held != null && held.plan == plan && held.expireTime > System.currentTimeMillis() ? 1 : 0);
                options.add(option);
            }
            return options;
        });
        server.route("api-app/v1/guard/openGuard", call -> {
            State.User me = call.me();
            State.User user = state.users.get(call.require("userId"));
            String planId = call.require("watchConfigId");
            State.GuardPlan plan = state.guardPlans.stream()
                    .filter(p -> p.watchConfigId.equals(planId)).findFirst().orElse(null);
            if (user == null || plan == null || user == me) {
                throw new ApiError("PARAM_ERROR", "No such user or guard plan");
            }
            long balance = me.wallet.getOrDefault(Seed.STAR_DIAMOND, 0L);
            if (balance < plan.price) {
                throw new ApiError("BALANCE_NOT_ENOUGH", "Not enough diamonds");
            }
            me.wallet.put(Seed.STAR_DIAMOND, balance - plan.price);
            long now = System.currentTimeMillis();
            State.Guard guard = guardOf(state, me.userId, user.userId);
            if (guard == null) {
                guard = new State.Guard();
                guard.userId = me.userId;
                guard.toUserId = user.userId;
                state.guards.add(guard);
            }
            guard.expireTime = Math.max(guard.expireTime, now) + plan.days * 24L * 3600 * 1000;
            guard.plan = plan;
            guard.watchValue += plan.price;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("watchName", plan.name);
            answer.put("avatar", user.userAvatar);
            answer.put("userName", user.userName);
            answer.put("expireTime", guard.expireTime);
            return answer;
        });
        server.route("api-app/v1/guard/getGuardDialogList", call -> {
            // The guards the asking user holds that ran out in the last week or run out within
            // three days, the soonest first.
            State.User me = call.me();
            long now = System.currentTimeMillis();
            List<State.Guard> ending = new ArrayList<>();
            for (State.Guard guard : state.guards) {
                if (guard.userId.equals(me.userId) && guard.expireTime > now - 7 * DAY && guard.expireTime < now + 3 * DAY) {
                    ending.add(guard);
                }
            }
            ending.sort((a, b) -> Long.compare(a.expireTime, b.expireTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Guard guard : ending) {
                list.add(guard(state, guard, state.users.get(guard.toUserId)));
            }
            return list;
        });
        server.route("api-app/v1/user/setQuestionAnswer", call -> {
            // A new answer to one of the profile questions (by its module), or a change to one
            // (by its question id).
            State.User me = call.me();
            String question = call.require("question");
            String answer = call.require("answer");
            String questionId = call.param("questionId");
            String moduleId = call.param("moduleId");
            State.Answer item = null;
            for (State.Answer each : me.answers) {
                if (questionId != null ? each.questionId.equals(questionId) : each.moduleId.equals(moduleId)) {
                    item = each;
                }
            }
            if (item == null) {
                if (questionId != null || state.questions.stream().noneMatch(q -> q.moduleId.equals(moduleId))) {
                    throw new ApiError("PARAM_ERROR", "No such question");
                }
                item = new State.Answer();
                item.questionId = me.userId + "-" + moduleId;
                item.moduleId = moduleId;
                me.answers.add(item);
            }
            item.question = question.trim();
            item.answer = answer.trim();
            return null;
        });
        server.route("api-app/v1/user/delQuestionAnswer", call -> {
            String questionId = call.require("questionId");
            if (!call.me().answers.removeIf(answer -> answer.questionId.equals(questionId))) {
                throw new ApiError("OPERATION_FAILED", "No such answer");
            }
            return null;
        });
        server.route("api-app/v1/config/getPosterImages", call -> {
            State.User me = call.me();
            List<Map<String, Object>> posters = new ArrayList<>();
            for (String image : state.posterImages) {
                Map<String, Object> poster = new LinkedHashMap<>();
                poster.put("imageUrl", image);
                poster.put("inviteCode", me.userNo);
                poster.put("posterLink", state.baseUrl + "invite?code=" + me.userNo);
                posters.add(poster);
            }
            return ConfigRoutes.list(posters);
        });
        server.route("api-app/v1/user/getInviteRecords", call -> {
            State.User me = call.me();
            List<State.User> invited = new ArrayList<>();
            for (State.User user : state.users.values()) {
                if (me.userId.equals(user.inviterId)) {
                    invited.add(0, user);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User user : RoomRoutes.page(invited, call)) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("userId", user.userId);
                record.put("userName", user.userName);
                record.put("userAvatar", user.userAvatar);
                record.put("wealthLevel", user.wealthLevel);
                record.put("inviteTime", user.createTime);
                record.put("hasRecharged", user.recharged > 0 ? 1 : 0);
                list.add(record);
            }
            Map<String, Object> answer = ConfigRoutes.list(list);
            answer.put("total", invited.size());
            answer.put("pageSize", RoomRoutes.PAGE_SIZE);
            return answer;
        });
        server.route("api-app/v1/signIn/getConfig", call -> {
            State.User me = call.me();
            List<Map<String, Object>> days = new ArrayList<>();
            for (State.SignInReward reward : state.signInRewards) {
                State.Gift gift = state.gift(reward.giftId);
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("imgUrl", gift.giftIcon);
                day.put("rewardName", gift.giftName);
                day.put("rewardNum", String.valueOf(reward.num));
                days.add(day);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("configList", days);
            answer.put("haveSignIn", me.lastSignInDay == CatalogRoutes.today() ? 1 : 0);
            answer.put("index", signedDays(state, me));
            return answer;
        });
        // The app reports the day it showed; the server keeps nothing for it.
        server.route("api-app/v1/signIn/addRecord", call -> {
            call.me();
            return null;
        });
        server.route("api-app/v1/signIn/signIn", call -> {
            State.User me = call.me();
            if (me.lastSignInDay == CatalogRoutes.today()) {
                throw new ApiError("OPERATION_FAILED", "Already signed in today");
            }
            me.signInDays = signedDays(state, me) + 1;
            me.lastSignInDay = CatalogRoutes.today();
            State.SignInReward reward = state.signInRewards.get(me.signInDays - 1);
            me.bag.merge(reward.giftId, reward.num, Integer::sum);
            return null;
        });
        server.route("api-app/v1/marry/getMarryRelationList", call -> {
            State.User me = call.me();
            boolean received = call.intParam("type", 0) == 0;
            List<State.Proposal> proposals = new ArrayList<>();
            for (State.Proposal proposal : state.proposals) {
                if (me.userId.equals(received ? proposal.receiverId : proposal.senderId)) {
                    proposals.add(0, proposal);
                }
            }
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Proposal proposal : RoomRoutes.page(proposals, call)) {
                State.User sender = state.users.get(proposal.senderId);
                State.User receiver = state.users.get(proposal.receiverId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userMarryRelationId", proposal.proposalId);
                item.put("senderUserId", sender.userId);
                item.put("senderUserName", sender.userName);
                item.put("senderUserAvatar", sender.userAvatar);
                item.put("sendUserSex", sender.userSex);
                item.put("receiverUserId", receiver.userId);
                item.put("receiverUserAvatar", receiver.userAvatar);
                item.put("status", proposal.status == 0 && proposal.expireTime <= now ? 5 : proposal.status);
                item.put("createTime", proposal.createTime);
                item.put("updateTime", proposal.updateTime);
                // The time left to answer, in milliseconds (the app divides by 1000).
                item.put("expire", Math.max(0, proposal.expireTime - now));
                State.Prop ring = state.prop(proposal.ringId);
                item.put("ringImg", ring == null ? null : ring.propsIcon);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/marry/replyMarryRelation", call -> {
            State.User me = call.me();
            String id = call.require("userMarryRelationId");
            State.Proposal proposal = state.proposals.stream()
                    .filter(p -> p.proposalId.equals(id) && p.receiverId.equals(me.userId)).findFirst().orElse(null);
            if (proposal == null || proposal.status != 0 || proposal.expireTime <= System.currentTimeMillis()) {
                throw new ApiError("OPERATION_FAILED", "This letter can no longer be answered");
            }
            boolean accept = call.intParam("status", 0) == 1;
            if (accept && (me.loverId != null || state.users.get(proposal.senderId).loverId != null)) {
                throw new ApiError("OPERATION_FAILED", "One of you is already in a couple");
            }
            proposal.status = accept ? 1 : 2;
            proposal.updateTime = System.currentTimeMillis();
            if (accept) {
                me.loverId = proposal.senderId;
                state.users.get(proposal.senderId).loverId = me.userId;
                State.Couple couple = new State.Couple();
                couple.marryId = proposal.proposalId;
                couple.senderId = proposal.senderId;
                couple.receiverId = me.userId;
                couple.ringId = proposal.ringId;
                if (proposal.ringId != 0) {
                    couple.rings.add(proposal.ringId);
                }
                couple.since = proposal.updateTime;
                state.couples.add(couple);
            }
            return null;
        });
        server.route("api-app/v1/family/forceLeave", call -> {
            State.User me = call.me();
            if (me.familyId.isEmpty()) {
                throw new ApiError("OPERATION_FAILED", "You are not in a family");
            }
            me.familyId = "";
            return null;
        });
    }

    private static final long DAY = 24L * 3600 * 1000;

    private static State.Family family(State state, String familyId) throws ApiError {
        for (State.Family family : state.families) {
            if (family.familyId.equals(familyId)) {
                return family;
            }
        }
        throw new ApiError("PARAM_ERROR", "No such family");
    }

    private static State.Guard guardOf(State state, String userId, String toUserId) {
        for (State.Guard guard : state.guards) {
            if (guard.userId.equals(userId) && guard.toUserId.equals(toUserId)) {
                return guard;
            }
        }
        return null;
    }

    /** A guard as GuardEntity reads it, showing the given user (the guardian or the guarded). */
    static Map<String, Object> guard(State state, State.Guard guard, State.User shown) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("watchConfigId", guard.plan.watchConfigId);
        item.put("name", guard.plan.name);
        item.put("tagImage", state.media("guard_" + guard.plan.watchConfigId + ".png"));
        item.put("bgImage", state.media("guardbg_" + guard.plan.watchConfigId + ".png"));
        item.put("opened", 1);
        item.put("expireTime", guard.expireTime);
        item.put("watchValue", guard.watchValue);
        item.put("userId", shown.userId);
        item.put("userName", shown.userName);
        item.put("userAvatar", shown.userAvatar);
        item.put("userSex", shown.userSex);
        item.put("userAge", shown.userAge);
        return item;
    }

    /**
     * Days of the current cycle signed so far: none after a missed day or once a cycle has ended
     * before today.
     */
    private static int signedDays(State state, State.User user) {
        long today = CatalogRoutes.today();
        if (user.lastSignInDay < today - 1
                || (user.lastSignInDay == today - 1 && user.signInDays >= state.signInRewards.size())) {
            return 0;
        }
        return user.signInDays;
    }

    /** The user's application still waiting for review, or null. */
    private static State.FamilyApply waiting(State state, State.User user) {
        for (State.FamilyApply apply : state.familyApplies) {
            if (apply.userId.equals(user.userId) && apply.auditStatus == 0) {
                return apply;
            }
        }
        return null;
    }

    /** A family as SkillFamilyDetailEntity reads it, with the viewer's last application to it. */
    private static Map<String, Object> detail(State state, State.Family family, State.User viewer) {
        int members = 0;
        for (State.User user : state.users.values()) {
            if (user.familyId.equals(family.familyId)) {
                members++;
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("familyId", family.familyId);
        detail.put("familyNo", family.familyNo);
        detail.put("familyName", family.familyName);
        detail.put("familyIntro", family.familyIntro);
        detail.put("familyLogo", family.familyLogo);
        detail.put("userCount", members);
        State.FamilyApply last = null;
        for (State.FamilyApply apply : state.familyApplies) {
            if (viewer != null && apply.userId.equals(viewer.userId) && apply.familyId.equals(family.familyId)) {
                last = apply;
            }
        }
        if (last != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("applyType", last.applyType);
            info.put("applyMsg", last.applyMsg);
            info.put("auditStatus", last.auditStatus);
            info.put("auditMsg", last.auditMsg);
            detail.put("lastApplyInfo", info);
        }
        return detail;
    }
}
