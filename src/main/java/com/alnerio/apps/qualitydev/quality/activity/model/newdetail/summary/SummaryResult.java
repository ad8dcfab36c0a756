/*
 * Bundles the sections of an activity summary: a list of descriptions, the brief, the explanation,
 * the awards, the credits, the attachments, the members and the evaluation. Each section is a
 * separate object with no links between them. Any section not set stays null, so a screen can show
 * whichever sections are present and skip the others.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 活动简介详情返回
 */
public class SummaryResult implements Serializable {
    /**
     * Unlike the single-object sections, this holds a list, so it may carry several description
     * blocks in order.
     */
    private List<DescResult> descList;
    private BriefResult brief; // 简介
    private ExplainResult explain; // 活动说明
    private AwardResult award; // 活动奖励
    /**
     * Points to a CreditResult, which in turn holds the CreditItem entries with their revocable
     * flags.
     */
    private CreditResult credit; // 活动学分
    private AttachmentResult attachment; // 活动附件
    /**
     * Uses Members rather than a Result-suffixed type, so it does not follow the naming of the
     * sibling section types.
     */
    private Members members; // 成员
    private EvaluationResult evaluation; // 活动评估

    public List<DescResult> getDescList() {
        return descList;
    }

    public void setDescList(List<DescResult> descList) {
        this.descList = descList;
    }

    public BriefResult getBrief() {
        return brief;
    }

    public void setBrief(BriefResult brief) {
        this.brief = brief;
    }

    public ExplainResult getExplain() {
        return explain;
    }

    public void setExplain(ExplainResult explain) {
        this.explain = explain;
    }

    public AwardResult getAward() {
        return award;
    }

    public void setAward(AwardResult award) {
        this.award = award;
    }

    public CreditResult getCredit() {
        return credit;
    }

    public void setCredit(CreditResult credit) {
        this.credit = credit;
    }

    public AttachmentResult getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentResult attachment) {
        this.attachment = attachment;
    }

    public Members getMembers() {
        return members;
    }

    public void setMembers(Members members) {
        this.members = members;
    }

    public EvaluationResult getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationResult evaluation) {
        this.evaluation = evaluation;
    }
}
