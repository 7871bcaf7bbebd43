/*
 * Holds one chart row and exposes its fields by numeric index, so a question can record which
 * field is its answer as a plain int.
 */
package com.syrotra.quiz.musicquiz;

import com.syrotra.quiz.core.QuizFact;

public final class MusicFact extends QuizFact
{
	public String title,
				  artist,
				  country;
	public int year,
			   rowId,
			   peak;
	
	// 0: id, 1: peak, 2: title, 3: artist, 4: year, 5: country
	public final String valueAt(int index)
	{
    	// An index outside 0–5 matches no case and returns null. The numeric fields are returned
    	// as decimal strings.
    	String output = null;
    	
    	switch (index)
    	{
	    	case 0:
	    		output = ((Integer)rowId).toString();
	    		break;
	    	case 1:
	    		output = ((Integer)peak).toString();
	    		break;
    		case 2:
    			output = title;
    			break;
    		case 3:
    			output = artist;
    			break;
    		case 4:
    			output = ((Integer)year).toString();
    			break;
    		case 5:
    			output = country;
    			break;
    	}
    	
    	return output;
	}
}
