/*
 * Runs parameterised SQL over JDBC and opens a new connection for each call, using settings from
 * sqlserver.properties on the classpath. query and execute both get a connection from
 * getConnection and bind every parameter as a string through prepare. Both close the statement and
 * the connection when done. Neither throws: a failure is printed and becomes a row list or a count
 * of 0.
 */
package com.ellavan.bank.dao.assistTools;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class DataBaseOperation {
    /**
     * 按类路径上的sqlserver.properties（url,user,password）打开连接
     */
    private static Connection getConnection() throws Exception {
        // The file is reloaded on every call; if it is missing, load is given null and throws,
        // which query and execute catch.
        Properties p=new Properties();
        try (InputStream in=Thread.currentThread().getContextClassLoader().getResourceAsStream("sqlserver.properties")) {
            p.load(in);
        }
        return DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
    }

    /**
     * @param params按顺序填入sql中的?
     * @return每一行数据封装为一个HashMap<String,String>（字段名对应字段值）组成的列表，出错时为空列表
     */
    public static List<HashMap<String,String>> query(String sql,String... params){
        List<HashMap<String,String>> resultList=new ArrayList<HashMap<String,String>>();
        // Resources close in reverse order: result set, statement, then connection.
        try (Connection conn=getConnection(); PreparedStatement ps=prepare(conn, sql, params); ResultSet rs=ps.executeQuery()) {
            ResultSetMetaData md=rs.getMetaData();
            while(rs.next()){
                HashMap<String,String> hm=new HashMap<String,String>();
                for(int i=1;i<=md.getColumnCount();i++){
                    // Keys are column labels, so an alias in the SQL becomes the key, and a SQL
                    // NULL is stored as a null value.
                    hm.put(md.getColumnLabel(i), rs.getString(i));
                }
                resultList.add(hm);
            }
        } catch (Exception e) {
            // Rows read before an exception stay in the list that is returned.
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * @return受影响的行数，出错时为0
     */
    public static int execute(String sql,String... params){
        try (Connection conn=getConnection(); PreparedStatement ps=prepare(conn, sql, params)) {
            return ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            // A caller cannot tell a failure from a statement that changed no rows.
            return 0;
        }
    }

    private static PreparedStatement prepare(Connection conn,String sql,String... params) throws Exception {
        PreparedStatement ps=conn.prepareStatement(sql);
        for(int i=0;i<params.length;i++){
            // JDBC parameter indexes start at 1, so params {a, b} bind a to the first ? and b to
            // the second.
            ps.setString(i+1, params[i]);
        }
        return ps;
    }
}
