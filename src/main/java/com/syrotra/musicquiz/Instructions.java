/*
 * Instructions screen that uses the inherited base behaviour unchanged.
 */
package com.syrotra.musicquiz;

import com.syrotra.quiz.activities.Instructions_Base;

public class Instructions extends Instructions_Base {
}
