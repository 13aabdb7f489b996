package com.teldatia.jsonmapped;

/**
 * Reply to setting the security answers. The app reads none of its keys.
 */
public class SetSecurityQuestionAnswersResponse {
}
