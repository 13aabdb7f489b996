package com.teldatia.util;

import java.util.regex.Pattern;

/**
 * Checks the shape of an email address: a local part, one @, and a domain with at least one dot
 * and a top-level part of two or more letters, e.g. "a.b@example.org".
 */
public class EmailValidator {

    private static final EmailValidator INSTANCE = new EmailValidator();
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
                    + "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

    public static EmailValidator getInstance() {
        return INSTANCE;
    }

    /**
     * Null is invalid. Surrounding spaces are ignored, since callers submit the trimmed text.
     */
    public boolean isValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
