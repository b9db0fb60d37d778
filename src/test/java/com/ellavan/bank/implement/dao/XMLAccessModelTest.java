/*
 * Checks the tools of the model from DataAccessModel.newInstances against the accout and userInfo
 * table files, copied fresh into the classpath root before every test. The tests cover matching on
 * several fields, missing tables, values that are empty or contain colons, and rows listed in file
 * order. They also cover time ranges, inserts by xpath, updates by key and deletes that need every
 * pair to match. Saved files must not gain blank lines.
 */
package com.ellavan.bank.implement.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ellavan.bank.base.dao.IDataQueryTools;

import org.junit.Before;
import org.junit.Test;

public class XMLAccessModelTest {
    /**
     * Built the same way as the directory FileOperation reads table files from.
     */
    private static final String PATH = URI.create(Thread.currentThread().getContextClassLoader().getResource("").toString()).getPath();
    private final DataAccessModel model = DataAccessModel.newInstances();

    @Before
    public void copyTables() throws Exception {
        for (String table : new String[] {"accout", "userInfo"}) {
            // Replacing the copies undoes changes saved by earlier tests; the source path is
            // relative, so tests must run from the project root.
            Files.copy(Paths.get("src/main/resources/" + table + ".txt"), Paths.get(PATH + table + ".txt"), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private Map<String, String> user(String id, String zhog, String xiao) {
        return Map.of("id", id, "zhog", zhog, "xiao", xiao);
    }

    // 多次保存不累积空行
    private void assertNoBlankLine() throws Exception {
        // (?s) lets . span lines, so the pattern matches a newline, optional whitespace and
        // another newline anywhere in the file.
        assertFalse(Files.readString(Paths.get(PATH + "userInfo.txt")).matches("(?s).*\\n\\s*\\n.*"));
    }

    @Test
    public void queryBySeveralFields() {
        HashMap<String, String> hm = model.createQueryTools().query("accout", "userid", "1111111111", "orderid", "110", "actype", "paypal01");
        assertEquals(Map.of("userid", "1111111111", "orderid", "110", "actype", "paypal01", "acdate", "2020-05-01"), hm);
        // Both pairs must match one row, and userid 1111111111 has orderid 110, so nothing is
        // found.
        assertTrue(model.createQueryTools().query("accout", "userid", "1111111111", "orderid", "120").isEmpty());
        // An unknown field name matches no row.
        assertTrue(model.createQueryTools().query("accout", "nofield", "1").isEmpty());
    }

    @Test
    public void missingTableGivesEmptyResultsNotTheLastTable() {
        IDataQueryTools q = model.createQueryTools();
        assertEquals(2, q.query("accout").size());
        assertTrue(q.query("noTable").isEmpty());
        assertTrue(q.query("noTable", "userid", "1111111111").isEmpty());
        assertTrue(q.queryByTime("noTable", "userid", "1111111111", "2020-01-01", "2020-12-31", "acdate").isEmpty());
        assertFalse(model.createUpdataTools().updata("noTable", "userid", "1111111111", "actype", "x"));
    }

    @Test
    public void emptyFieldsAndColonsInValuesAreKept() {
        // An empty part after the colon is kept as an empty field, and only the first colon
        // splits, so actype becomes 12:30.
        assertTrue(model.createInsertTools().insertThree("accout", "userid:3333333333", "orderid:", "acdate:", "actype:12:30"));
        assertEquals(Map.of("userid", "3333333333", "orderid", "", "acdate", "", "actype", "12:30"), model.createQueryTools().query("accout", "userid", "3333333333"));
        assertEquals(3, model.createQueryTools().query("accout").size());
        // An empty acdate lies in no time range.
        assertTrue(model.createQueryTools().queryByTime("accout", "userid", "3333333333", "2020-01-01", "2020-12-31", "acdate").isEmpty());
        // The key value may itself contain a colon.
        assertTrue(model.createUpdataTools().updata("accout", "actype", "12:30", "orderid", "130"));
        assertEquals("130", model.createQueryTools().query("accout", "userid", "3333333333").get("orderid"));
    }

    @Test
    public void queryListsEveryRow() {
        List<HashMap<String, String>> rows = model.createQueryTools().query("accout");
        assertEquals(2, rows.size());
        // Rows come back in file order, each with all four fields.
        assertEquals("2222222222", rows.get(1).get("userid"));
        assertEquals(4, rows.get(1).size());
    }

    @Test
    public void queryByTimeFindsRowsInsideTheDatesOnly() {
        assertEquals("110", model.createQueryTools().queryByTime("accout", "userid", "1111111111", "2020-01-01", "2020-12-31", "acdate").get("orderid"));
        assertTrue(model.createQueryTools().queryByTime("accout", "userid", "1111111111", "2020-05-01", "2020-12-31", "acdate").isEmpty());
        // 匹配字段在时间字段之后
        assertEquals("110", model.createQueryTools().queryByTime("accout", "actype", "paypal01", "2020-01-01", "2020-12-31", "acdate").get("orderid"));
        // 字段名是另一字段名的后缀：id 不匹配 orderid
        assertTrue(model.createInsertTools().insertThree("accout", "id:120", "acdate:2020-07-01"));
        // The new row's acdate lies outside 2021, so a row could only come back if id matched some
        // other field.
        assertTrue(model.createQueryTools().queryByTime("accout", "id", "120", "2021-01-01", "2021-12-31", "acdate").isEmpty());
    }

    @Test
    public void insertedRowsAreReadBackWhole() throws Exception {
        assertTrue(model.createInsertTools().insertXP("userInfo", "/UserInfo/user", "id:2", "zhog:33", "xiao:99"));
        assertTrue(model.createInsertTools().insertThree("userInfo", "id:3", "zhog:44", "xiao:77"));
        assertEquals(user("2", "33", "99"), model.createQueryTools().query("userInfo", "id", "2"));
        // The copied file already holds user 1, 22, 88, which the listing expects first.
        assertEquals(List.of(user("1", "22", "88"), user("2", "33", "99"), user("3", "44", "77")), model.createQueryTools().query("userInfo"));
        assertNoBlankLine();
        assertFalse(model.createInsertTools().insertThree("noTable", "id:1"));
        // A path that selects no node makes the insert fail.
        assertFalse(model.createInsertTools().insertXP("userInfo", "/UserInfo/nothing", "id:4"));
    }

    @Test
    public void updataChangesTheRowFoundByItsKey() {
        assertTrue(model.createUpdataTools().updata("accout", "userid", "2222222222", "actype", "paypal02"));
        assertEquals("paypal02", model.createQueryTools().query("accout", "userid", "2222222222").get("actype"));
        assertEquals("paypal01", model.createQueryTools().query("accout", "userid", "1111111111").get("actype"));
        assertFalse(model.createUpdataTools().updata("accout", "userid", "999", "actype", "x"));
        // accout has no id field, so no row is keyed by it, even though 110 is an orderid.
        assertFalse(model.createUpdataTools().updata("accout", "id", "110", "actype", "x"));
    }

    @Test
    public void deleteRemovesMatchingRowsOnly() throws Exception {
        assertTrue(model.createInsertTools().insertThree("userInfo", "id:2", "zhog:33", "xiao:99"));
        // zhog 0 does not match, and delete needs every pair to match, so nothing is removed.
        assertFalse(model.createDeleteTools().delete("userInfo", "id", "2", "zhog", "0"));
        assertTrue(model.createDeleteTools().delete("userInfo", "id", "1"));
        assertEquals(List.of(user("2", "33", "99")), model.createQueryTools().query("userInfo"));
        assertNoBlankLine();
        assertTrue(model.createDeleteTools().delete("userInfo", "id", "2", "zhog", "33"));
        assertTrue(model.createQueryTools().query("userInfo").isEmpty());
        assertFalse(model.createInsertTools().insertThree("userInfo", "id:1"));
        // A missing table gives false.
        assertFalse(model.createDeleteTools().delete("noTable", "id", "1"));
    }
}
