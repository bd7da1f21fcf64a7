/*
 * Realm object pairing an Integer id with an AnswerSet2 of answers. Both fields carry @Expose, so
 * Gson maps them even when it is built to handle only exposed fields. The public setters forward
 * to the b overloads, which Java picks by argument type: an Integer sets id and an AnswerSet2 sets
 * answers.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bu;

public class AnswerSet extends RealmObject implements bu {

    @Expose
    @SerializedName("id") private Integer id;
    @Expose
    @SerializedName("answers") private AnswerSet2 answers;

    public AnswerSet() {}

    public void setId(Integer id) {
        b(id);
    }

    public void setAnswers(AnswerSet2 answers) {
        b(answers);
    }

    @Override
    public Integer a() { return id; }

    @Override
    public AnswerSet2 b() { return answers; }

    @Override
    public void b(AnswerSet2 answers) { this.answers = answers; }

    @Override
    public void b(Integer id) { this.id = id; }

}
