/*
 * greenDAO entity mapped onto the columns of the shipped question table. The nameInDb values must
 * match that file's column names, because the table arrives by copying rather than being created
 * from this class.
 */
package com.belmevan.android.answer.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 题目, read from the shipped question database; questionId is the number as text ("1", "2", ...).
 */
@Entity
public class QuestionBean {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "question_id")
    private String questionId;
    // 题目内容
    @Property(nameInDb = "question")
    private String desc;
    // 正确答案
    @Property(nameInDb = "answer")
    private String answer;
    // 错误答案
    @Property(nameInDb = "error_answer")
    private String errorAnswer;

    /**
     * Used when reading rows; desc receives the question column and errorAnswer the error_answer
     * column.
     */
    public QuestionBean(Long id, String questionId, String desc, String answer, String errorAnswer) {
        this.id = id;
        this.questionId = questionId;
        this.desc = desc;
        this.answer = answer;
        this.errorAnswer = errorAnswer;
    }

    public QuestionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getErrorAnswer() {
        return errorAnswer;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }
}
