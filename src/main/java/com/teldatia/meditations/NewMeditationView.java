/*
 * Contract for wizard pages that check their own selection before moving on.
 */
package com.teldatia.meditations;

public abstract interface NewMeditationView {
    public boolean verifyView();
}
