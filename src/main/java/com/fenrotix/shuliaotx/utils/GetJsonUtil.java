/*
 * Turns a list of picture strings into JSON-style array text, returning an empty string for a null
 * or empty list.
 */
package com.fenrotix.shuliaotx.utils;

import java.util.List;

public class GetJsonUtil {
    public static String getPic(List<String> pics){
        String path="";
        if (pics==null||pics.size()==0)
            return path;

        if (pics.size()==1){
            path="[\""+pics.get(0)+"\"]";
        }else {
            // For a, b, c: i=0 gives ["a", then "b", is appended, then "c"] closes it.
            for (int i=0;i<pics.size();i++){
                if (i==0){
                    path="[\""+pics.get(i)+"\",";
                 }else if (i==pics.size()-1){
                    path=path+"\""+pics.get(i)+"\"]";
                }else {
                    path=path+"\""+pics.get(i)+"\",";
                }
            }
        }
        return path;
    }


}
