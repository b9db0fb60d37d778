/*
 * Maps table names to .txt files in the classpath root and parses them as XML documents; saving is
 * handed to FielSave and its result passed back.
 */
package com.ellavan.bank.dao.assistTools;

import com.ellavan.bank.implement.dao.FielSave;

import java.io.File;
import java.net.URI;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class FileOperation {
    /**
     * Computed once, when the class loads; getPath decodes escapes such as %20 in the directory
     * URL.
     */
    private static String path = URI.create(Thread.currentThread().getContextClassLoader().getResource("").toString()).getPath();

    /**
     * 读取类路径根目录下的"表名.txt"文件
     * @return表的XML文档，文件不存在或无法解析时为null
     */
    public static Document getFileDocument(String tableName){
        try {
            DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
            //禁止DOCTYPE声明，防止外部实体注入
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // A file with a DOCTYPE fails to parse and so also yields null.
            return dbf.newDocumentBuilder().parse(new File(path+tableName+".txt"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveDocument(Document doc,String tableName){
        return new FielSave().save(doc, tableName);
    }
}
