package com.syrotra.musicquiz;

public final class MusicQuizStrings {

	public static final int startQuizLabel = R.string.startQuizLabel;
	public static final int resumeQuizLabel = R.string.resumeQuizLabel;
	public static final int artistQuestion = R.string.artistQuestion;
	public static final int artistQuestion2 = R.string.artistQuestion2;
	public static final int artistQuestion3 = R.string.artistQuestion3;
	public static final int artistQuestion4 = R.string.artistQuestion4;
	public static final int artistQuestion5 = R.string.artistQuestion5;
	public static final int artistFactQuestion = R.string.artistFactQuestion;
	public static final int artistFactQuestion2 = R.string.artistFactQuestion2;
	public static final int yearQuestion = R.string.yearQuestion;
	public static final int titleQuestion = R.string.titleQuestion;
	public static final int answer_correct = R.string.answer_correct;
	public static final int answer_wrong = R.string.answer_wrong;
	public static final int next = R.string.next;
	public static final int finish = R.string.finish;
	public static final int round_message_start = R.string.round_message_start;
	public static final int round_message_end = R.string.round_message_end;
	public static final int first_round_button_text = R.string.first_round_button_text;
	public static final int later_round_button_text = R.string.later_round_button_text;
	public static final int instructions_page_one = R.string.instructions_page_one;
	public static final int instructions_page_two = R.string.instructions_page_two;
	public static final int questionTypesTitle = R.string.questionTypesTitle;
	public static final int nameYearTitle = R.string.nameYearTitle;
	public static final int nameArtistTitle = R.string.nameArtistTitle;
	public static final int nameSongTitle = R.string.nameSongTitle;
	public static final int questionPackTitle = R.string.questionPackTitle;
	public static final int questionPackDialogTitle = R.string.questionPackDialogTitle;
	public static final int questionPackSummary = R.string.questionPackSummary;
	public static final int questionCountTitle = R.string.questionCountTitle;
	public static final int questionCountDialogTitle = R.string.questionCountDialogTitle;
	public static final int questionCountSummary = R.string.questionCountSummary;
}
