/*
 * Reads table files from the class-path root and answers lookups against them. Each public method
 * parses <tableName>.txt into the doc field. It then walks the root's children as records and each
 * record's children as fields, building name-to-value maps. query with arguments returns the first
 * record whose fields match, and queryByTime returns the first record that matches inside a date
 * range. query with only a table name returns every record. The walks read odd child indexes only,
 * so they expect children to alternate between whitespace text and elements, as the indented
 * output of FielSave writes them.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataQueryTools;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

 public class XMLQueryTools implements IDataQueryTools{
     /**
      * Class-path root directory, decoded from the context class loader's URL into a file path.
      * Each table file is this path plus the table name plus ".txt".
      */
     private static String path = URI.create(Thread.currentThread().getContextClassLoader().getResource("").toString()).getPath();
     
     /**
      * 每次XMLQueryTools在创建时有xml的文档对象
      */
     private DocumentBuilderFactory dbf=null;
     private DocumentBuilder db=null;
     private Document doc=null;
     
     /**
      * Configures one parser that query reuses. If configuration fails, the exception is only
      * printed and db stays null.
      */
     public XMLQueryTools(){
         dbf=DocumentBuilderFactory.newInstance();
         try {
             //禁止DOCTYPE声明，防止外部实体注入
             dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
             db=dbf.newDocumentBuilder();
         } catch (ParserConfigurationException e) {
             e.printStackTrace();
         }

     }
     /**
      * Arguments come as name, value pairs: six arguments give three fields. A trailing unpaired
      * argument is dropped, because the arrays hold args.length/2 entries. With no arguments every
      * test passes, and the first record is returned.
      */
     @Override
     public HashMap<String, String> query(String tableName, String... args) {
         String[] field=new String[args.length/2];
         String[] value=new String[args.length/2];
         int j=0;
         for(int i=1;i<args.length;){
             field[j]=args[i-1];
             value[j]=args[i];
             i+=2;
             j++;
         }
        //---------------------------------------
         try {
            // Any failure to read or parse the file gives an empty map.
            doc=db.parse(new File(path+tableName+".txt"));
        } catch (Exception e) {
           e.printStackTrace();
           return new HashMap<String, String>();
        }
        
        Element root=doc.getDocumentElement();
        return getResultHashMap(root,field,value);
    }

    /**
     * Returns one map per record, in document order. A file that is missing or cannot be parsed
     * gives an empty list.
     */
    @Override
    public List<HashMap<String, String>> query(String tableName) {
        try {
            doc=db.parse(new File(path+tableName+".txt"));
        } catch (SAXException e) {
            e.printStackTrace();
            return new ArrayList<HashMap<String, String>>();
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<HashMap<String, String>>();
        }
        Element root=doc.getDocumentElement();
        return getResultList(root);

    }
   /**
    * 按时间段查询
    * @param tableName
    * @param args 字段名,具体值，开始时间，结束时间，时间字段名
    * @return
    */
    @Override
    public HashMap<String, String> queryByTime(String tableName, String... args) {
        HashMap<String, String> hm=new HashMap<String, String>();
        try {
            // Unlike query, this takes a fresh builder from the factory before each parse.
            db=dbf.newDocumentBuilder();
            doc=db.parse(new File(path+tableName+".txt"));
        } catch (Exception e) {
           e.printStackTrace();
           return hm;
        }
        //取出根元素
        Element root=doc.getDocumentElement();
        //------------------------------------------------
         String[] field=new String[]{args[0],args[4]};
         // args[0] and args[4] are the matched field name and the date field name. args[1] is the
         // value to match, and args[2] and args[3] are the start and end dates, so at least five
         // arguments are required.
         String[] value=new String[]{args[1],args[2],args[3]};
         hm=getTimeResultHashMap(root,field,value);
         
        return hm;
    }
    
    /**
     * Same scan as getResultHashMap, but each record is tested by isTimeFiled, and both field
     * names must occur somewhere in the table.
     */
    private HashMap<String,String> getTimeResultHashMap(Element root,String[] field,String[] value){
        HashMap<String,String> hm=new HashMap<String,String>();
        //判断字段名是否存在
        if(isField(root,field)){
            NodeList rows=root.getChildNodes();
             for(int i=1;i<rows.getLength();i+=2){
                 Node row=rows.item(i);
                 NodeList cells=row.getChildNodes();
                 if(isTimeFiled(cells,field ,value)){
                     for(int j=1;j<cells.getLength();j+=2){
                         String fieldName=cells.item(j).getNodeName();
                         String fieldValue=cells.item(j).getTextContent();
                         hm.put(fieldName, fieldValue);
                     }
                    break;  
                 }
             }
               if(hm.isEmpty()){
                   System.out.println("字段存在,但数据不存在");
               }
               return hm;
          } 
           else{
               System.out.println("字段不存在");
               return hm;
          }
       }

    /**
     * Returns the fields of the first record whose cells match every requested name and value; the
     * loop stops at that record. The map stays empty, and a message is printed, when any requested
     * field name appears nowhere in the table or when no record matches.
     */
    private HashMap<String,String> getResultHashMap(Element root, String[] field, String[] value) {
        HashMap<String,String> hm=new HashMap<String,String>();
        //判断字段名是否存在
        if(isField(root,field)){
            NodeList rows=root.getChildNodes();
             for(int i=1;i<rows.getLength();i+=2){
                 Node row=rows.item(i);
                 NodeList cells=row.getChildNodes();
                 if(isFiledValue(cells,field ,value )){
                     for(int j=1;j<cells.getLength();j+=2){
                         String fieldName=cells.item(j).getNodeName();
                         String fieldValue=cells.item(j).getTextContent();
                         hm.put(fieldName, fieldValue);
                     }
                    break;  
                 }
             }
               if(hm.isEmpty()){
                   System.out.println("字段存在,但数据不存在");
               }
               return hm;
          } 
           else{
               System.out.println("字段不存在");
               return hm;
          }
       }

    /**
     * Counts the (cell, requested field) pairs whose name and text both match exactly. The record
     * matches when that count equals the number of requested fields: for userid and orderid, one
     * matching cell for each gives 2, which is a match.
     */
    private boolean isFiledValue(NodeList list, String[] filed, String[] value){


           boolean flag=false;
           int s=0;
              for(int j=1;j<list.getLength();j+=2){
                  String nName=list.item(j).getNodeName();
                  String nvale=list.item(j).getTextContent();
                  for(int i=0;i<filed.length;i++){
                      if(nName.equals(filed[i])&&nvale.equals(value[i])){
                          s++;
                      }
                  }
              }
                  if(s==filed.length){
                      flag=true;
                  }
                  return flag;
       }
   //判断字段名的列表是否存在
         private boolean isField(Element root,String[] arry){
                 // True when every name has at least one element anywhere under root, not
                 // necessarily in the same record. An empty name array passes.
                 boolean flag=false;
                 int s=0;
                 //判断字段名是否存在
                 for(int i=0;i<arry.length;i++){
                     NodeList l=root.getElementsByTagName(arry[i]);
                     if(l.getLength()!=0){
                          s++;
                     } 
                 }
                 if(s==arry.length){
                     flag=true;
                 }
             return flag;
         }
         
         
         /**
          * A record passes when one cell named field[0] has the text value[0], and a cell named
          * field[1] holds a date between value[1] and value[2]. A record whose date cell is empty
          * never passes.
          */
         private boolean isTimeFiled(NodeList list,String[] filed,String[] value){
               boolean flag1=false;
               boolean flag2=false;
               boolean flag=false;
                  for(int j=1;j<list.getLength();j+=2){
                      String nName=list.item(j).getNodeName();
                      String nvale=list.item(j).getTextContent();
                         //判断输入的字段和值是否匹配
                          if(nName.equals(filed[0])&&nvale.equals(value[0])){
                              flag1=true;
                          }
                         //判断时间是否在规定的时间内
                          if(nName.equals(filed[1])&&!nvale.isEmpty()){
                              // Date.valueOf accepts only yyyy-[m]m-[d]d text and throws
                              // IllegalArgumentException otherwise, so every stored and requested
                              // date must use that form.
                              Date date3=Date.valueOf(nvale);
                              String timeStart=value[1];
                              String timeend=value[2];
                              Date date1=Date.valueOf(timeStart);
                              Date date2=Date.valueOf(timeend);
                              // Both bounds are exclusive: a record dated exactly on the start or
                              // end date does not match.
                              if(date3.before(date2)&&date3.after(date1)){
                                  flag2=true;//date3在date1与date2之间
                              }  
                              }
                      }
                  if(flag1&flag2){
                      flag=true;
                  }
                  return flag;
     }

        /**
         * @param root当前表的根元素（可以遍历子元素）
         * @return每一行数据封装为一个HashMap<String,String>（字段名对应字段值），组成的列表
         */
       private List<HashMap<String,String>> getResultList(Element root){
           HashMap<String,String> hm=null;
           List<HashMap<String,String>> resultList=new ArrayList<HashMap<String,String>>();
           //取出所有数据行的节点*
           NodeList rows=root.getChildNodes();
           /**
            * 遍历每一行数据
            */
           for(int i=1;i<rows.getLength();i+=2){
               hm=new HashMap<String,String>();
                   /**
                    *取出第i个节点，并取该节点所有子节点*
                    */
                   Node row=rows.item(i);
                   NodeList cells=row.getChildNodes();
                   /**
                     * 遍历当前所在行，默认从1开始,取所有字段名与字段值
                     */
                   for(int j=1;j<cells.getLength();j+=2){
                       // Keys are the element names, so a record with two cells of the same name
                       // keeps only the later value.
                       Node cell=cells.item(j);
                       String fieldName=cell.getNodeName();
                       String fieldValue=cell.getTextContent();
                       //将字段名和字段值一一照应的存入hashMap
                       hm.put(fieldName, fieldValue);   
                   }
                    resultList.add(hm);
                 }
            return resultList;
        }
}
