/*
 * Changes field values in one record of a table file under the class-path root. updata parses the
 * file, finds the first record that has the key field and value and also contains every field to
 * change, rewrites those fields' text, and saves through FielSave. Only one record changes per
 * call. Records and fields are read at odd child indexes, so the file must alternate between
 * whitespace text and elements.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataUpdataTools;

import java.io.File;
import java.net.URI;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUpdataTools implements IDataUpdataTools{
    private static String path = URI.create(Thread.currentThread().getContextClassLoader().getResource("").toString()).getPath();

    /**
     * 每次XMLUpdataTools在创建时有xml的文档对象
     */
    private DocumentBuilderFactory dbf=null;
    private DocumentBuilder db=null;
    private Document doc=null;
    
    public XMLUpdataTools(){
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
     * args[0] and args[1] are the key field and its value, followed by name, new-value pairs. For
     * example, {"id","7","name","x"} gives field {"name"} and value {"x"}. At least two arguments
     * are required, and a trailing unpaired argument is dropped.
     */
    @Override
    public boolean updata(String tableName,String... args) {
        boolean flag=false;
        //主键字段名
          String primaryKeyfield=args[0];
        //主键字段对应的值
          String primaryKeyvalue=args[1];
        //args中第三个到最后的字段名与具体内容 
          String[] field=new String[(args.length-2)/2];
          String[] value=new String[(args.length-2)/2];
          int j=0;
          for(int i=3;i<args.length;){
              field[j]=args[i-1];
              value[j]=args[i];
              i+=2;
              j++;
          }
        //---------------------------------------
        try {
           db=dbf.newDocumentBuilder();
           doc=db.parse(new File(path+tableName+".txt"));
       } catch (Exception e) {
          e.printStackTrace();
          return flag;
       }
       
       Element root=doc.getDocumentElement();
       boolean flag1=false;
         NodeList rows=root.getChildNodes();
         for(int i=1;i<rows.getLength();i+=2){
             Node row=rows.item(i);
             NodeList cells=row.getChildNodes();
             // Only the first matching record is updated; the loop ends after it even when the
             // save fails.
             if(isFiledValue2(cells,primaryKeyfield,primaryKeyvalue,field)){
                 /**
                  * 将该记录下的所有字段修改为新的值
                  * 思路：遍历该结点下的所有结点，如果其中某个结点存在在字段数组里则改变其值，前提是字段和值数组对应必须为一一照应的
                  */
                 for(int i1=1;i1<cells.getLength();i1+=2){
                     String name=cells.item(i1).getNodeName();
                     // If field repeats a name, the last matching entry's value is the one that
                     // stays.
                     for(int k=0;k<field.length;k++){
                         if(name.equals(field[k])){
                          cells.item(i1).setTextContent(value[k]);
                         }
                     }
                 }
                 //保存文档，为修改好的
                 flag1=new FielSave().save(doc, tableName);
                break;  
             }
         }
         // flag1 is false both when no record matched and when the save failed, and both cases
         // print the same message.
         if(flag1){
             flag=true;
         }else{
             System.out.println("字段不存在,请检查主键字段和主键字段对应的值或要修改的字段");
         }
        return flag;
    }

   //判断主键字段和值是否匹配，且要修改的字段是否都存在
        private boolean isFiledValue2(NodeList list,String primaryKeyfield,String primaryKeyvalue,String[] field){
          // The key pair must appear in a cell, and the count of (cell, field) name matches must
          // equal field.length. With no fields to change, any record with the key passes.
          boolean flag=false;
          boolean flag1=false;
          boolean flag2=false;
          int s=0;
             for(int j=1;j<list.getLength();j+=2){
                 String nName=list.item(j).getNodeName();
                 String nvale=list.item(j).getTextContent();
                 if(nName.equals(primaryKeyfield)&&nvale.equals(primaryKeyvalue)){
                     flag1=true;
                     break;
                 }
             }
             //再判断输入的数组是否全存在于结点数组中
             for(int j=1;j<list.getLength();j+=2){
                 String nName=list.item(j).getNodeName();
                 for(int i=0;i<field.length;i++){
                     if(nName.equals(field[i])){
                         s++;
                     }
                 }
             }
             if(s==field.length){
                 flag2=true;
             }
             if(flag1&&flag2){
                 flag=true;
             }
             return flag;
        }
}
