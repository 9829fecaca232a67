package com.melmetro.southernfarmers.ui.index.icon.expert;

/**
 * 专家
 * One expert in a list. answerCount is the number of questions answered out of problemCount asked.
 */
public class Expert {
    private String expertId;
    private String avatar;
    private String name;
    private String typeLabel;
    private String companyName;
    private int answerCount;
    private int problemCount;

    public String getExpertId() {
        return expertId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getProblemCount() {
        return problemCount;
    }

}
