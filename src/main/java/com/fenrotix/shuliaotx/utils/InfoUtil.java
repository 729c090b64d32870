/*
 * Turns the numeric string codes stored in a user profile into the Chinese text shown for sex,
 * relationship status, blood type, marriage, education, body type, income, housing, smoking and
 * drinking. Each static method stands alone. It starts from a default string, switches on the
 * exact code text, and returns the default when no case matches, so "0" and any unknown code give
 * the same result. Methods whose names end in 2 default to "不限" (no limit), while most of the
 * others default to an empty string. Every method needs a non-null argument, because a Java switch
 * on a null String throws NullPointerException.
 */
package com.fenrotix.shuliaotx.utils;

/**
 * 用户资料编码转显示文字
 */

public class InfoUtil {
    //性别，除"2"外均为男
    public static String getSex(String mSex) {
        String sex="男";
        // Matching is on the exact text, so " 1" or "01" is not "1" and falls back to the default.
        switch (mSex){
            case "0":
                break;
            case "1":
                sex="男";
                break;
            case "2":
                sex="女";
                break;
        }
        return sex;
    }

    //择偶状态
    public static String getLove(String mLove) {
        String love="寻觅中";
        // Codes "0" and "1" and any code not listed all leave "寻觅中"; only codes 2 to 4 change the
        // text.
        switch (mLove){
            case "0":
                break;
            case "1":
                break;
            case "2":
                love="约会中";
                break;
            case "3":
                love="恋爱中";
                break;
            case "4":
                love="订婚啦";
                break;
        }
        return love;
    }

    //血型
    public static String getBlood(String mBlood) {
        String blood="";
        // "0" and unknown codes both return an empty string, so "5" and "0" look the same to a
        // caller and an unset value can't be told apart from an unrecognised one.
        switch (mBlood){
            case "0":
                break;
            case "1":
                blood="A型";
                break;
            case "2":
                blood="B型";
                break;
            case "3":
                blood="AB型";
                break;
            case "4":
                blood="O型";
                break;
        }
        return blood;
    }

    //婚姻状况
    public static String getIsMarriage(String mIsMarriage) {
        String isMarriage="";
        // Only codes 1 to 4 produce text; for example "5" returns "".
        switch (mIsMarriage){
            case "0":
                break;
            case "1":
                isMarriage="未婚";
                break;
            case "2":
                isMarriage="已婚";
                break;
            case "3":
                isMarriage="离异";
                break;
            case "4":
                isMarriage="丧偶";
                break;
        }
        return isMarriage;
    }

    //学历
    public static String getDegree(String mDegree) {
        String degree="";
        // Code "5" maps to "其他", which is a real answer, unlike "0", which stays empty.
        switch (mDegree){
            case "0":
                break;
            case "1":
                degree="大专";
                break;
            case "2":
                degree="本科";
                break;
            case "3":
                degree="硕士";
                break;
            case "4":
                degree="博士";
                break;
            case "5":
                degree="其他";
                break;
        }
        return degree;
    }

    //类别
    public static String getDegreeType(String mDegreeType) {
        String degreeType="";
        // Only codes 1 to 3 are known; "4" and higher return "".
        switch (mDegreeType){
            case "0":
                break;
            case "1":
                degreeType="全日制";
                break;
            case "2":
                degreeType="专升本";
                break;
            case "3":
                degreeType="自考";
                break;
        }
        return degreeType;
    }
    //最低学历
    public static String getDegree2(String mDegree) {
        String degree="不限";
        // "0", "100" and any unlisted code such as "5" all give "不限", so the "100" case returns
        // the same text as the default.
        switch (mDegree){
            case "0":
                break;
            case "1":
                degree="大专及以上";
                break;
            case "2":
                degree="本科及以上";
                break;
            case "3":
                degree="硕士及以上";
                break;
            case "4":
                degree="博士及以上";
                break;
            case "100":
                degree="不限";
                break;
        }
        return degree;
    }

    //身材类型
    public static String getSomatoType(String mSomatoType) {
        String somatoType="";
        // Codes 1 to 10 each have a label. "10" is matched as its own two-character string, and
        // anything else, "0" included, returns "".
        switch (mSomatoType){
            case "0":
                break;
            case "1":
                somatoType="清瘦";
                break;
            case "2":
                somatoType="苗条";
                break;
            case "3":
                somatoType="中等";
                break;
            case "4":
                somatoType="略胖";
                break;
            case "5":
                somatoType="匀称";
                break;
            case "6":
                somatoType="瘦小";
                break;
            case "7":
                somatoType="矮胖";
                break;
            case "8":
                somatoType="大个";
                break;
            case "9":
                somatoType="肥胖";
                break;
            case "10":
                somatoType="性感";
                break;
        }
        return somatoType;
    }

    //收入
    public static String getIncome(String mIncome) {
        String income="";
        // The cases stop at code "5". For example getIncome("6") returns "" while getIncome2("6")
        // returns "50000元以上", so the method has to suit the code range the field uses.
        switch (mIncome){
            case "0":
                break;
            case "1":
                income="2000以下";
                break;
            case "2":
                income="2000～5000元";
                break;
            case "3":
                income="5000～10000元";
                break;
            case "4":
                income="10000～20000元";
                break;
            case "5":
                income="20000～50000元";
                break;
        }

        return income;
    }
    public static String getIncome2(String mIncome) {
        // Unlike getIncome, code "0" and unknown codes give "不限" instead of empty text, and code
        // "6" is mapped.
        String income="不限";
        switch (mIncome){
            case "0":
                income="不限";
                break;
            case "1":
                income="2000以下";
                break;
            case "2":
                income="2000～5000元";
                break;
            case "3":
                income="5000～10000元";
                break;
            case "4":
                income="10000～20000元";
                break;
            case "5":
                income="20000～50000元";
                break;
            case "6":
                income="50000元以上";
                break;
        }
        return income;
    }

    //住房情况
    public static String getHouse(String mHouse) {
        String house="";
        // Housing codes 1 to 5 have labels; "0" and other codes return "".
        switch (mHouse){
            case "0":
                break;
            case "1":
                house="与父母同住";
                break;
            case "2":
                house="租房";
                break;
            case "3":
                house="已购房";
                break;
            case "4":
                house="住单位房";
                break;
            case "5":
                house="住亲朋家";
                break;
        }
        return house;
    }

    //是否吸烟
    public static String getIsSmoke(String mSmoke) {
        String smoke="";
        // Codes 1 to 3 range from not smoking to smoking often; "0" and unknown codes return "".
        switch (mSmoke){
            case "0":
                break;
            case "1":
                smoke="不吸烟";
                break;
            case "2":
                smoke="社交场合吸一点";
                break;
            case "3":
                smoke="经常吸烟";
                break;
        }
        return smoke;
    }
    //是否吸烟
    public static String getIsSmoke2(String mSmoke) {
        // Codes 1 to 3 map as in getIsSmoke, but "0", "100" and unlisted codes return "不限" instead
        // of "".
        String smoke="不限";
        switch (mSmoke){
            case "0":
                break;
            case "1":
                smoke="不吸烟";
                break;
            case "2":
                smoke="社交场合吸一点";
                break;
            case "3":
                smoke="经常吸烟";
                break;
            case "100":
                smoke="不限";
                break;
        }
        return smoke;
    }
    //喝酒情况
    public static String getIs_drink(String mIs_drink) {
        String drink="";
        // Codes 1 to 3 range from not drinking to drinking often; anything else returns "".
        switch (mIs_drink){
            case "0":
                break;
            case "1":
                drink="不喝酒";
                break;
            case "2":
                drink="社交场合喝一点";
                break;
            case "3":
                drink="经常喝酒";
                break;
        }
        return drink;
    }
    //喝酒情况
    public static String getIs_drink2(String mIs_drink) {
        // Codes 1 to 3 map as in getIs_drink, while "0", "100" and unknown codes give "不限".
        String drink="不限";
        switch (mIs_drink){
            case "0":
                break;
            case "1":
                drink="不喝酒";
                break;
            case "2":
                drink="社交场合喝一点";
                break;
            case "3":
                drink="经常喝酒";
                break;
            case "100":
                drink="不限";
                break;
        }
        return drink;
    }

}
