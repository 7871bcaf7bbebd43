/*
 * Declares a final class with no members and no behaviour.
 */
package com.syrotra.musicquiz;

public final class Empty {
}
