package com.teldatia.jsonmapped;

/**
 * Reply to add_comment: the stored comment.
 */
public class AddCommentResponse {
    public WireComment comment;
}
