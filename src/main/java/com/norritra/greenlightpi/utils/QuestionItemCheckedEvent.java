/*
 * Carries the index of a question as a public int, set by the constructor.
 */
package com.norritra.greenlightpi.utils;

public class QuestionItemCheckedEvent {

    public int questionIndex;

    public QuestionItemCheckedEvent(int index){
        this.questionIndex = index;
    }

}
