/*
 * Holds a question's text together with an integer answer field.
 */
package com.syrotra.quiz.core;

public final class QuestionRef {
    public String text;
    public int answerField;
}
