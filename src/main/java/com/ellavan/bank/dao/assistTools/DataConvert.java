/*
 * Splits a "name:value" argument at its first colon and returns either the name or the value part.
 */
package com.ellavan.bank.dao.assistTools;

public class DataConvert {
    /**
     * @param key_value形如：id:1111111111
     * @param order取name按顺序0为取键1为取值
     * @return字符位数据
     */
    public static String keyValueSeparate(String key_value,int order){
        // Limit 2 keeps later colons in the value, so "t:1:2" gives name "t" and value "1:2". No
        // colon gives null, and so does any order other than 0 or 1.
        String[] strarry=key_value.split(":",2);
        if(strarry.length!=2){
            return null;
        }else{
            
            if(order==0){
                return strarry[0];
            }
            if(order==1){
               return strarry[1];
            }else{
                return null;
            }
        }
    }
}
