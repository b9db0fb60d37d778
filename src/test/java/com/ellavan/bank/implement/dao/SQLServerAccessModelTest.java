/*
 * Runs the insert, query, update and delete tools of SQLServerAccessModel against one table,
 * rebuilt at the start through DataBaseOperation. Each step relies on the rows left by the steps
 * before it, so the order of the assertions matters.
 */
package com.ellavan.bank.implement.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellavan.bank.dao.assistTools.DataBaseOperation;

import java.util.Map;

import org.junit.Test;

/**
 * 在stubs/sqlserver.properties的H2替身上运行
 */
public class SQLServerAccessModelTest {
    private final DataAccessModel model = new SQLServerAccessModel();

    @Test
    public void toolsWorkOnATable() {
        // Dropping and recreating the table makes every run start from no rows.
        DataBaseOperation.execute("drop table if exists accout");
        DataBaseOperation.execute("create table accout (userid varchar(20), orderid int, actype varchar(20), acdate date)");
        assertTrue(model.createInsertTools().insertThree("accout", "userid:1111111111", "orderid:110", "actype:paypal01", "acdate:2020-05-01"));
        // The xpath is ignored here, so this adds a second row just as insertThree would.
        assertTrue(model.createInsertTools().insertXP("accout", "/accout/row", "userid:2222222222", "orderid:120", "actype:paypal01", "acdate:2021-08-15"));

        // Every value is expected as a string, because query reads each column with getString.
        Map<String, String> first = Map.of("userid", "1111111111", "orderid", "110", "actype", "paypal01", "acdate", "2020-05-01");
        assertEquals(first, model.createQueryTools().query("accout", "actype", "paypal01", "orderid", "110"));
        assertTrue(model.createQueryTools().query("accout", "actype", "paypal01", "orderid", "999").isEmpty());
        assertEquals(2, model.createQueryTools().query("accout").size());
        assertEquals(first, model.createQueryTools().queryByTime("accout", "userid", "1111111111", "2020-01-01", "2020-12-31", "acdate"));
        // The lower bound is exclusive, so a start equal to acdate finds nothing.
        assertTrue(model.createQueryTools().queryByTime("accout", "userid", "1111111111", "2020-05-01", "2020-12-31", "acdate").isEmpty());

        assertTrue(model.createUpdataTools().updata("accout", "userid", "2222222222", "actype", "alipay01", "orderid", "121"));
        // The row is found by its new orderid, which shows both fields were changed.
        assertEquals("alipay01", model.createQueryTools().query("accout", "orderid", "121").get("actype"));
        assertFalse(model.createUpdataTools().updata("accout", "userid", "999", "actype", "x"));

        assertTrue(model.createDeleteTools().delete("accout", "actype", "alipay01"));
        assertEquals(1, model.createQueryTools().query("accout").size());
        // No row matches, so no rows are affected and delete gives false.
        assertFalse(model.createDeleteTools().delete("accout", "userid", "999"));
    }
}
