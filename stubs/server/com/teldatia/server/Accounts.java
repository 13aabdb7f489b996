package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Server.REAUTH;
import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.now;
import static com.teldatia.server.Store.num;
import static com.teldatia.server.Store.str;

import com.teldatia.server.Server.Call;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts: create, login, details, security questions, reauth, forgot
 * password, email and password changes, deletion, GDPR dump, consent text, compliance region,
 * the profile (a form post with a plain-text reply) and avatar.
 * A device pair (device_uuid + long_lived_secret) is issued at create and login.
 */
final class Accounts {
    static final int MAX_TRIES = 5;
    static final long LOCK_SECONDS = 24 * 3600, DELETE_SECONDS = 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    private Accounts(Store store) {
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        Accounts a = new Accounts(s.store);
        s.on("account/create_account", OPEN, a::create);
        s.on("account/account_login", OPEN, a::login);
        s.on("account/account_details", OPEN, c -> c.account() == null ? map("has_account", false) : details(c.account()));
        s.on("account/account_set_security_question_answers", 0, a::setSecurityAnswers);
        s.on("account/account_reauth_with_password", REAUTH, a::reauth);
        s.on("account/account_forgot_password", OPEN | REAUTH, a::forgotPassword);
        s.on("account/account_poll_has_verified_forgot_password_email", OPEN | REAUTH, a::pollForgotPassword);
        s.on("account/account_check_forgot_password_security_answers", OPEN | REAUTH, a::checkSecurityAnswers);
        s.on("account/account_set_new_password_and_login", OPEN | REAUTH, a::setNewPassword);
        s.on("account/account_resend_verification_email", 0, c -> map("verification_email_sent", !verified(c.account())));
        s.on("account/account_change_email", 0, a::changeEmail);
        s.on("account/account_change_password", 0, a::changePassword);
        s.on("account/account_start_change_password_forgot", 0, c -> {
            a.startPasswordReset(c.account());
            return details(c.account());
        });
        s.on("account/request_account_deletion", 0, c -> {
            c.account().put("delete_at", now() + DELETE_SECONDS);
            return map("number_of_seconds_until_account_deleted", DELETE_SECONDS);
        });
        s.on("account/cancel_account_deletion", 0, c -> {
            c.account().remove("delete_at");
            return map();
        });
        s.on("account/request_gdpr_data_dump", OPEN, a::gdprDump);
        s.on("get_gdpr_informed_consent_language", OPEN, c -> new LinkedHashMap<>((Map<String, Object>) s.store.content.get("consent")));
        s.on("move_account_to_different_compliance_region", 0, a::moveRegion);
        s.on("moving_account_to_different_compliance_region", 0, c -> {
            Object region = c.account().remove("moving_to");
            if (region != null) {
                c.account().put("region", region);
            }
            return map("still_going", false, "completed", region != null);
        });
        s.on("/save_profile_settings", 0, c -> {
            Map<String, Object> p = map("name", c.str("name"), "age", c.str("age"), "location", c.str("location"), "gender", c.str("gender"));
            // -1 stands for avatar 1 or none; the avatar screen sends its pick by set_avatar_id.
            if (c.num("avatar_id") > 0) {
                p.put("avatar_id", c.num("avatar_id"));
            }
            return setProfile(c, p);
        });
        s.on("set_avatar_id", 0, c -> setProfile(c, map("avatar_id", c.num("avatar_id"))));
    }

    /** Stores the fields in the account's profile; the calling device has seen the result. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> setProfile(Call c, Map<String, Object> fields) {
        Map<String, Object> profile = (Map<String, Object>) c.account().get("profile");
        profile.putAll(fields);
        c.device().put("profile_seen", new LinkedHashMap<>(profile));
        return map();
    }

    private Map<String, Object> create(Call c) {
        String email = validEmail(c.str("account_email"));
        String password = newPassword(c.str("account_password"));
        if (store.find("account", "email", email) != null) {
            return map("account_created", false, "email", email);
        }
        Map<String, Object> profile = map("name", c.str("name"));
        Map<String, Object> account = store.add("account", map("email", email, "password", password, "email_verified", false, "profile", profile));
        Map<String, Object> device = newDevice(account);
        return map("account_created", true, "email", email, "name", profile.get("name"),
                "device_uuid", device.get("uuid"), "long_lived_secret", device.get("secret"),
                "security_question_options", questions());
    }

    private Map<String, Object> login(Call c) {
        Map<String, Object> account = store.find("account", "email", norm(c.str("account_email")));
        if (account == null) {
            return map("incorrect_email_or_password", true);
        }
        String fault = check(account, c.str("password"), "incorrect_email_or_password");
        return fault != null ? map(fault, true) : loginReply(account, newDevice(account));
    }

    private Map<String, Object> setSecurityAnswers(Call c) {
        List<?> given = (List<?>) c.body().get("questions_and_answers");
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Object o : given == null ? List.of() : given) {
            Map<?, ?> qa = (Map<?, ?>) o;
            if (!questions().contains(qa.get("question_text")) || String.valueOf(qa.get("answer_text")).isBlank()) {
                throw fail("Each answer must belong to one of the offered questions");
            }
            answers.add(map("question_text", qa.get("question_text"), "answer_text", qa.get("answer_text")));
        }
        if (answers.size() != 2 || answers.get(0).get("question_text").equals(answers.get(1).get("question_text"))) {
            throw fail("Answer two different security questions");
        }
        c.account().put("security_answers", answers);
        return map();
    }

    private Map<String, Object> reauth(Call c) {
        String fault = check(c.account(), c.str("password"), "incorrect_password");
        if (fault != null) {
            return map(fault, true);
        }
        c.device().remove("needs_reauth");
        return map("authed", true);
    }

    /** With no account_email (the reauth screen) the caller's own account is meant. */
    private Map<String, Object> forgotPassword(Call c) {
        String email = c.str("account_email") != null ? norm(c.str("account_email")) : c.account() != null ? str(c.account(), "email") : null;
        Map<String, Object> account = store.find("account", "email", email);
        if (account == null) {
            throw fail("There is no account with that email address");
        }
        return map("account_email", email, "forgot_password_token", startPasswordReset(account).get("token"));
    }

    /** Answers nothing until the reset email's link was followed (see Server.verifyEmail). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> pollForgotPassword(Call c) {
        Map<String, Object> reset = reset(c, "token", "forgot_password_token");
        if (!Boolean.TRUE.equals(reset.get("verified"))) {
            return map();
        }
        List<String> questions = new ArrayList<>();
        List<Map<String, Object>> answers = (List<Map<String, Object>>) resetAccount(reset).get("security_answers");
        (answers == null ? List.<Map<String, Object>>of() : answers).forEach(qa -> questions.add(str(qa, "question_text")));
        if (questions.size() < 2) {
            throw fail("This account has no security questions; please contact support");
        }
        return map("security_questions", questions);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> checkSecurityAnswers(Call c) {
        Map<String, Object> reset = reset(c, "token", "forgot_password_token");
        Map<String, Object> account = resetAccount(reset);
        List<Map<String, Object>> answers = (List<Map<String, Object>>) account.get("security_answers");
        List<?> given = (List<?>) c.body().get("answers");
        if (!Boolean.TRUE.equals(reset.get("verified"))) {
            throw fail("Please follow the link in the email first");
        }
        boolean right = answers != null && given != null && given.size() == answers.size();
        for (int i = 0; right && i < answers.size(); i++) {
            right = String.valueOf(given.get(i)).trim().equalsIgnoreCase(str(answers.get(i), "answer_text").trim());
        }
        String fault = attempt(account, right, "incorrect_answers");
        if (fault != null) {
            return map(fault, true);
        }
        reset.put("login_token", secret());
        return map("set_password_and_login_token", reset.get("login_token"));
    }

    /** Keeps the calling device's pair when it belongs to the account; the account's other devices must reauth. */
    private Map<String, Object> setNewPassword(Call c) {
        Map<String, Object> account = resetAccount(reset(c, "login_token", "set_password_and_login_token"));
        account.put("password", newPassword(c.str("new_password")));
        account.put("email_verified", true);
        account.remove("locked_until");
        store.list("password_reset").removeAll(store.where("password_reset", "email", account.get("email")));
        Map<String, Object> device = c.account() == account ? c.device() : newDevice(account);
        device.remove("needs_reauth");
        othersMustReauth(account, device);
        return loginReply(account, device);
    }

    private Map<String, Object> changeEmail(Call c) {
        String email = validEmail(c.str("new_email"));
        Map<String, Object> holder = store.find("account", "email", email);
        if (holder != null && holder != c.account()) {
            return map("account_already_exists", true);
        }
        c.account().put("email", email);
        c.account().put("email_verified", false);
        Map<String, Object> reply = details(c.account());
        reply.put("verification_email_sent", true);
        return reply;
    }

    private Map<String, Object> changePassword(Call c) {
        Map<String, Object> account = c.account();
        String fault = check(account, c.str("current_password"), "incorrect_current_password");
        if (fault != null) {
            return map(fault, true);
        }
        account.put("password", newPassword(c.str("new_password")));
        othersMustReauth(account, c.device());
        return map("changed", true);
    }

    private Map<String, Object> gdprDump(Call c) {
        String zipPassword = c.str("zip_password");
        if (zipPassword == null || zipPassword.length() < 6) {
            throw fail("The zip password must be at least 6 characters");
        }
        String email;
        if (c.account() != null) {
            if (check(c.account(), c.str("account_password"), "incorrect_password") != null) {
                throw fail("Incorrect password");
            }
            email = str(c.account(), "email");
        } else {
            email = validEmail(c.str("email_address"));
        }
        store.add("gdpr_request", map("email", email, "account_id", c.account() == null ? null : c.id(), "zip_password", zipPassword));
        return map();
    }

    private Map<String, Object> moveRegion(Call c) {
        String region = c.str("destination_region");
        if (!"europe".equals(region) && !"us".equals(region)) {
            throw fail("Unknown region " + region);
        }
        if (check(c.account(), c.str("patient_password"), "incorrect_password") != null) {
            throw fail("Existing Account Auth Failed");
        }
        c.account().put("moving_to", region);
        return map();
    }

    static Map<String, Object> details(Map<String, Object> account) {
        Map<String, Object> reply = map("has_account", true, "email", account.get("email"), "email_verified", verified(account));
        if (account.get("delete_at") != null) {
            reply.put("number_of_seconds_until_account_deleted", Math.max(0, num(account, "delete_at") - now()));
        }
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loginReply(Map<String, Object> account, Map<String, Object> device) {
        Map<String, Object> reply = details(account);
        reply.putAll((Map<String, Object>) account.get("profile"));
        reply.put("device_uuid", device.get("uuid"));
        reply.put("long_lived_secret", device.get("secret"));
        return reply;
    }

    /** A device pair; it remembers the profile it was given, so notifications can tell it of changes. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> newDevice(Map<String, Object> account) {
        return store.add("device", map("uuid", UUID.randomUUID().toString(), "secret", secret(), "account_id", account.get("id"),
                "profile_seen", new LinkedHashMap<>((Map<String, Object>) account.get("profile"))));
    }

    private void othersMustReauth(Map<String, Object> account, Map<String, Object> keep) {
        store.where("device", "account_id", account.get("id")).forEach(d -> {
            if (d != keep) {
                d.put("needs_reauth", true);
            }
        });
    }

    private Map<String, Object> startPasswordReset(Map<String, Object> account) {
        return store.add("password_reset", map("email", account.get("email"), "token", secret(), "verified", false));
    }

    private Map<String, Object> reset(Call c, String field, String sent) {
        Map<String, Object> reset = store.find("password_reset", "email", norm(c.str("account_email")), field, c.str(sent));
        if (reset == null) {
            throw fail("This password reset has expired; please start again");
        }
        return reset;
    }

    private Map<String, Object> resetAccount(Map<String, Object> reset) {
        Map<String, Object> account = store.find("account", "email", reset.get("email"));
        if (account == null) {
            throw fail("There is no account with that email address");
        }
        return account;
    }

    /** Counts a password or answer check: null when right, else the flag the app shows. */
    private static String attempt(Map<String, Object> account, boolean right, String wrongFlag) {
        if (num(account, "locked_until") > now()) {
            return "too_many_incorrect";
        }
        long fails = right ? 0 : num(account, "fails") + 1;
        account.put("fails", fails);
        if (fails < MAX_TRIES) {
            return right ? null : wrongFlag;
        }
        account.put("fails", 0);
        account.put("locked_until", now() + LOCK_SECONDS);
        return "too_many_incorrect";
    }

    private static String check(Map<String, Object> account, String password, String wrongFlag) {
        return attempt(account, password != null && password.equals(account.get("password")), wrongFlag);
    }

    private static boolean verified(Map<String, Object> account) {
        return Boolean.TRUE.equals(account.get("email_verified"));
    }

    private List<?> questions() {
        return (List<?>) store.content.get("security_questions");
    }

    static String norm(String email) {
        return email == null ? null : email.trim().toLowerCase();
    }

    private static String validEmail(String email) {
        if (email == null || !norm(email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail("Please enter a valid email address");
        }
        return norm(email);
    }

    private static String newPassword(String password) {
        if (password == null || password.length() < 8) {
            throw fail("The password must be at least 8 characters");
        }
        return password;
    }

    private static String secret() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
