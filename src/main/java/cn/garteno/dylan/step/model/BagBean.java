package cn.garteno.dylan.step.model;

import java.util.List;

/**
 * The role's bag, split into weapons, armor and items.
 */
public class BagBean {

    private int ResultType;
    private String Message;
    private DataBean Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Callers read all three lists without a null check, so the server must send [] for an empty
     * one.
     */
    public static class DataBean {

        private List<ItemBean> Weapon;
        private List<ItemBean> Armor;
        private List<ItemBean> Item;

        public List<ItemBean> getWeapon() {
            return Weapon;
        }

        public List<ItemBean> getArmor() {
            return Armor;
        }

        public List<ItemBean> getItem() {
            return Item;
        }

        public static class ItemBean {

            private int G_GameRole_Good_Id;//背包物品id
            private String Name;
            private String Description;
            private String Icon;
            private int CategoryId;//1-5 品质
            private int Price;
            /**
             * Client side only: marks the entry shown in the detail panel.
             */
            private boolean select;

            public int getG_GameRole_Good_Id() {
                return G_GameRole_Good_Id;
            }

            public String getName() {
                return Name;
            }

            public String getDescription() {
                return Description;
            }

            public String getIcon() {
                return Icon;
            }

            public int getCategoryId() {
                return CategoryId;
            }

            public int getPrice() {
                return Price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
