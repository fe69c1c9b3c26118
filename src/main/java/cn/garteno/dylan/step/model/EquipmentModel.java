package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

/**
 * Owned equipment of one slot type. The DataBean list goes into a Bundle, so both classes are
 * Serializable; Other must then be null or Serializable too.
 */
public class EquipmentModel implements Serializable {

    private int ResultType;
    private String Message;
    private List<DataBean> Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {

        private int GoodsId;
        private String Name;
        private String Icon;
        private int ATK;
        private String Description;
        private int CategoryId;//1-5 品质
        private int IsEquipedType;//0 未穿戴
        /**
         * Client side only: marks the entry picked in the dialog.
         */
        private boolean select;

        public int getGoodsId() {
            return GoodsId;
        }

        public String getName() {
            return Name;
        }

        public String getIcon() {
            return Icon;
        }

        public int getATK() {
            return ATK;
        }

        public String getDescription() {
            return Description;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public int getIsEquipedType() {
            return IsEquipedType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
