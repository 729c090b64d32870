/*
 * Builds the option lists for selection pickers: region labels, per-region string-array resources,
 * and age and height ranges. Three parallel static arrays tie everything together by index:
 * schoolString[i] is the label whose school list is schoolInt[i] and whose address list is
 * addressInt[i]. The two-level methods return an outer list aligned by index with a one-level
 * list, so position i of the outer list holds the choices that go with entry i. Every call builds
 * new ArrayLists, so callers may change the results freely.
 */
package com.fenrotix.shuliaotx.utils;

import android.content.Context;

import com.fenrotix.shuliaotx.R;

import java.util.ArrayList;
import java.util.List;

public class GetResources {

    /**
     * String-array resource IDs, one per label in schoolString at the same index; all three arrays
     * hold 35 entries in the same region order.
     */
    public static int[] schoolInt = {
            R.array.北京, R.array.上海, R.array.天津, R.array.重庆,
            R.array.黑龙江, R.array.吉林, R.array.辽宁, R.array.山东,
            R.array.山西, R.array.陕西, R.array.河北, R.array.河南,
            R.array.湖北, R.array.湖南, R.array.海南, R.array.江苏,
            R.array.江西, R.array.广东, R.array.广西, R.array.云南,
            R.array.贵州, R.array.四川, R.array.内蒙古, R.array.宁夏,
            R.array.甘肃, R.array.青海, R.array.西藏, R.array.新疆,
            R.array.安徽, R.array.浙江, R.array.福建, R.array.台湾,
            R.array.香港, R.array.澳门, R.array.国外
    };

    /**
     * Same order as schoolInt, but for the address arrays. getAddress(Context) loops over
     * schoolString.length, so this array must keep that length.
     */
    public static int[] addressInt = {
            R.array.北京s, R.array.上海s, R.array.天津s, R.array.重庆s,
            R.array.黑龙江s, R.array.吉林s, R.array.辽宁s, R.array.山东s,
            R.array.山西s, R.array.陕西s, R.array.河北s, R.array.河南s,
            R.array.湖北s, R.array.湖南s, R.array.海南s, R.array.江苏s,
            R.array.江西s, R.array.广东s, R.array.广西s, R.array.云南s,
            R.array.贵州s, R.array.四川s, R.array.内蒙古s, R.array.宁夏s,
            R.array.甘肃s, R.array.青海s, R.array.西藏s, R.array.新疆s,
            R.array.安徽s, R.array.浙江s, R.array.福建s, R.array.台湾s,
            R.array.香港s, R.array.澳门s, R.array.国外s
    };

    public static String[] schoolString = {
            "北京", "上海", "天津", "重庆",
            "黑龙江", "吉林", "辽宁", "山东",
            "山西", "陕西", "河北", "河南",
            "湖北", "湖南", "海南", "江苏",
            "江西", "广东", "广西", "云南",
            "贵州", "四川", "内蒙古", "宁夏",
            "甘肃", "青海", "西藏", "新疆",
            "安徽", "浙江", "福建", "台湾",
            "香港", "澳门", "国外"};

    /**
     * Loads the string array at schoolInt[i] and copies it into a new mutable list. i must be in
     * 0..34, or the array access throws.
     */
    public static List<String> getSchool(Context context, int i) {
        String[] strings = context.getResources().getStringArray(schoolInt[i]);
        List<String> strings1 = new ArrayList<>();

        for (int t = 0; t < strings.length; t++) {

            strings1.add(strings[t]);

        }

        return strings1;
    }


    /**
     * Outer entry i is region i's school list, matching position i of getSchool().
     */
    public static List<List<String>> getSchool(Context context) {

        List<List<String>> strings = new ArrayList<>();
        for (int i = 0; i < schoolString.length; i++) {
            strings.add(getSchool(context, i));
        }
        return strings;
    }

    public static List<String> getSchool() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < schoolString.length; i++) {
            strings.add(schoolString[i]);
        }
        return strings;
    }


    /**
     * Mirror of getSchool(Context, int) that reads addressInt[i] instead.
     */
    public static List<String> getAddress(Context context, int i) {
        String[] strings = context.getResources().getStringArray(addressInt[i]);
        List<String> strings1 = new ArrayList<>();

        for (int t = 0; t < strings.length; t++) {

            strings1.add(strings[t]);
        }

        return strings1;
    }


    public static List<List<String>> getAddress(Context context) {

        List<List<String>> strings = new ArrayList<>();
        for (int i = 0; i < schoolString.length; i++) {
            strings.add(getAddress(context, i));
        }
        return strings;
    }


    /**
     * Gives the same region labels as getSchool(), as a new list.
     */
    public static List<String> getAddress() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < schoolString.length; i++) {
            strings.add(schoolString[i]);
        }
        return strings;
    }

    /**
     * The "不限" entry comes first, then ages 18 through 39, for 23 entries in all.
     */
    public static List<String> getAge() {
        List<String> strings = new ArrayList<>();
        strings.add("不限");
        for (int i = 18; i < 40; i++) {
            strings.add(i + "");
        }
        return strings;
    }

    /**
     * Counts from index up to 40 inclusive; an index above 40 gives an empty list.
     */
    public static List<String> getAge(int index) {
        List<String> strings = new ArrayList<>();
        for (int i = index; i < 41; i++) {
            strings.add(i + "");
        }
        return strings;
    }

    /**
     * Outer entry i pairs with getAge() entry i. Entry i≥1 there is age i+17, and its list starts
     * one above it: i=1 ("18") gives 19..40, and i=22 ("39") gives just "40". Entry 0 pairs "不限"
     * with itself.
     */
    public static List<List<String>> getAgeList() {
        List<String> age = GetResources.getAge();
        List<List<String>> lists = new ArrayList<>();

        for (int i = 0; i < age.size(); i++) {
            if (i == 0) {
                List<String> strings = new ArrayList<>();
                strings.add("不限");
                lists.add(strings);
            } else {
                lists.add(GetResources.getAge(i + 18));
            }
        }
        return lists;
    }

    /**
     * The "不限" entry first, then 145cm through 199cm, for 56 entries.
     */
    public static List<String> getHight() {
        List<String> strings = new ArrayList<>();
        strings.add("不限");
        for (int i = 145; i < 200; i++) {
            strings.add(i + "cm");
        }
        return strings;
    }

    /**
     * Runs from index to 200 inclusive, each value suffixed with "cm".
     */
    public static List<String> getHight(int index) {
        List<String> strings = new ArrayList<>();
        for (int i = index; i < 201; i++) {
            strings.add(i + "cm");
        }
        return strings;
    }

    /**
     * Same pairing as getAgeList: i=1 ("145cm") gives 146cm..200cm, and i=55 ("199cm") gives only
     * "200cm".
     */
    public static List<List<String>> getHightList() {
        List<String> age = GetResources.getHight();
        List<List<String>> lists = new ArrayList<>();

        for (int i = 0; i < age.size(); i++) {
            if (i == 0) {
                List<String> strings = new ArrayList<>();
                strings.add("不限");
                lists.add(strings);
            } else {
                lists.add(GetResources.getHight(i + 145));
            }
        }
        return lists;
    }

}
