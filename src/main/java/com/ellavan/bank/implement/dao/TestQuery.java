/*
 * Manual check of a multi-field query: finds the accout record that matches three field values and
 * prints its userid. It prints null when no record matches, because the map is then empty.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataQueryTools;

import java.util.HashMap;

public class TestQuery {

    public static void main(String[] args) {
        /**
         * 测试query（跟多字段）
         */
        IDataQueryTools t=DataAccessModel.newInstances().createQueryTools();
          HashMap<String, String> hm=t.query("accout","userid","1111111111","orderid","110","actype","paypal01");
          System.out.println("测试query(跟多字段)中userid="+hm.get("userid"));
    }
}
