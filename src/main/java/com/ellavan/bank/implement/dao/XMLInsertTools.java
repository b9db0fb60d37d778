/*
 * Adds one record to a table document that is loaded and saved through FileOperation. Both methods
 * create an element named like an existing record and add it as that record's sibling. They then
 * give it one child per "name:value" argument, split by DataConvert.keyValueSeparate, with the
 * value as the child's text. insertThree copies the name of the root's first element child and
 * appends the new record at the end of the root. insertXP copies the name of the node its XPath
 * selects and appends the new record to that node's parent. Each method returns false when no
 * document or no template element is found, and otherwise returns the save result.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataInsertTools;
import com.ellavan.bank.dao.assistTools.DataConvert;
import com.ellavan.bank.dao.assistTools.FileOperation;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

 public class XMLInsertTools implements IDataInsertTools{

    @Override
    public boolean insertThree(String tableName, String... args) {
          Document doc=FileOperation.getFileDocument(tableName);
          if(doc==null){
              return false;
          }
        Element root=doc.getDocumentElement();
        NodeList data_list=root.getChildNodes();
        //从后往前遍历，最终取到的是表中第一个数据节点
        Element first_data=null;
        for(int i=data_list.getLength()-1;i>=0;i--){
            if(data_list.item(i) instanceof Element){
                first_data=(Element)data_list.item(i);
            }
        }
        //表中没有数据节点时，不知道新数据节点的名字
        if(first_data==null){
            return false;
        }
        //创建新插入的数据节点，与已有数据节点同级
        Element tempElement=doc.createElement(first_data.getNodeName());
        root.appendChild(tempElement);
        //创建插入数据的子节点即字段
        Element tempE=null;
        //创建记录数据节点的值（文本）
        Text tempText=null;
        for(int i=0;i<args.length;i++){
            // Arguments are used in order, so "id:2" becomes <id>2</id> as the next child. A
            // repeated name adds a second element and does not replace the first.
            tempE=doc.createElement(DataConvert.keyValueSeparate(args[i], 0));
            tempElement.appendChild(tempE);
            tempText=doc.createTextNode(DataConvert.keyValueSeparate(args[i], 1));
            tempE.appendChild(tempText);
        }
         
       return FileOperation.saveDocument(doc,tableName);
    }

    @Override
    public boolean insertXP(String tableName, String pathExpression, String... args) {
        Document doc=FileOperation.getFileDocument(tableName);
        if(doc==null){
            return false;
        }
        //xpath
        XPathFactory xpf=XPathFactory.newInstance();
        XPath xPath=xpf.newXPath();
        Node dataNode=null;
        try {
             // XPathConstants.NODE gives the first matching node in document order, or null when
             // nothing matches, and null leads to the false branch.
             dataNode=(Node)xPath.evaluate(pathExpression, doc, XPathConstants.NODE);
        } catch (XPathException e1) {
            // An invalid expression is only printed; dataNode stays null and the method returns
            // false.
            e1.printStackTrace();
        }
        Element tempElement=null;
        if(dataNode instanceof Element){
            tempElement=doc.createElement(dataNode.getNodeName());
            System.out.println(tempElement.getNodeName());
            // The new record joins the matched node's parent, so it ends up after all of that
            // parent's existing children.
            Element p=(Element)dataNode.getParentNode();
            p.appendChild(tempElement);
            
            //创建插入数据的子节点即字段
            Element tempE=null;
            //创建记录数据节点的值（文本）
            Text tempText=null;
            for(int i=0;i<args.length;i++){
                tempE=doc.createElement(DataConvert.keyValueSeparate(args[i], 0));
                tempElement.appendChild(tempE);
                tempText=doc.createTextNode(DataConvert.keyValueSeparate(args[i], 1));
                tempE.appendChild(tempText);
            }
             
           return FileOperation.saveDocument(doc,tableName);
        }else{
            return false;
        }

    }
    /**
     * Sample run: adds a record with fields id, zhog and xiao to the userInfo table, beside the
     * first /UserInfo/user element.
     */
    public static void main(String[] args) {
        XMLInsertTools x=new XMLInsertTools();
        x.insertXP("userInfo", "/UserInfo/user", "id:2","zhog:33","xiao:99");
    }


   
}
