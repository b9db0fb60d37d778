/*
 * Writes a DOM document as indented XML to the file <dao>.txt in the class-path root directory.
 * save first merges adjacent text nodes and removes whitespace-only text nodes from the caller's
 * document. It then serializes the document with a four-space indent. Any failure prints a message
 * and returns false.
 */
package com.ellavan.bank.implement.dao;

import java.io.File;
import java.net.URI;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class FielSave {
        /*
         * 该方法保存修改好的XML文档，将DOM对象传递给该方法
         */
        public boolean save(Document doc,String dao) {
            boolean flag=false;
            // This is the same class-path root that XMLQueryTools and XMLUpdataTools read from, so
            // a saved table is the file they parse next.
            String path = URI.create(Thread.currentThread().getContextClassLoader().getResource("").toString()).getPath();

            DOMSource domSource = new DOMSource(doc);
            //输出到类路径根目录下的"表名.txt"文件
            StreamResult result = new StreamResult(new File(path+dao+".txt"));
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = null;
            try {
                //去掉原有的空白文本节点，再缩进输出：每个元素独占一行，多次保存不会累积空行
                doc.normalize();
                // normalize has to run first, so that each run of whitespace becomes a single text
                // node that this XPath can select and remove.
                NodeList blanks=(NodeList)XPathFactory.newInstance().newXPath().evaluate("//text()[normalize-space()='']", doc, XPathConstants.NODESET);
                for(int i=0;i<blanks.getLength();i++){
                    blanks.item(i).getParentNode().removeChild(blanks.item(i));
                }
                transformer = tFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                transformer.transform(domSource, result);
                flag=true;
            } catch (Exception e) {
                System.out.println("写入出错了");
            }
            return flag;
        }
}
