package cn.garteno.dylan.step.model;

import java.util.List;

/**
 * Store goods of one tab (equipment, clothes or items).
 */
public class GoodsListModel {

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

    /**
     * The adapter joins these values with "~" into view tags, so none of them may contain "~".
     */
    public static class DataBean {

        private int StoreId;
        private String Name;
        private String Description;
        private String Icon;
        private int CategoryId;//1-5 品质
        private int Price;

        public int getStoreId() {
            return StoreId;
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
    }
}
