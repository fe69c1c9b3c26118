/*
 * Contract for a presenter that fetches a game role's equipped skills by id.
 */
package cn.garteno.dylan.step.activity.state.ipresenter;

/**
 * 获得武功信息
 */
public interface IKongfuPresenter {
    public void GetEquipedSkill(String GameRoleId);
}
