package com.obtezo.model;

/**
 * One question of the FAQ list, with its answer and whether its answer is shown ("1") or folded ("0").
 */
public class FAQ {
    String id;
    String que;
    String answer;
    String is_open;

    public void setId(String id) {
        this.id = id;
    }

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
}
