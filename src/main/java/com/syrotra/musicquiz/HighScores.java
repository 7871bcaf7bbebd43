/*
 * High-score screen that uses the inherited base behaviour unchanged.
 */
package com.syrotra.musicquiz;

import com.syrotra.quiz.activities.HighScores_Base;

public class HighScores extends HighScores_Base {
}
