package com.ellavan.bank.implement.dao;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class FielSave {
        /*
         * 该方法保存修改好的XML文档，将DOM对象传递给该方法
         */
        public boolean save(Document doc,String dao) {
            boolean flag=false;
            String path = Thread.currentThread().getContextClassLoader().getResource("").getPath();

            DOMSource domSource = new DOMSource(doc);
            //输出到类路径根目录下的"表名.txt"文件
            StreamResult result = new StreamResult(new File(path+dao+".txt"));
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = null;
            try {
                transformer = tFactory.newTransformer();
                transformer.transform(domSource, result);
                flag=true;
            } catch (Exception e) {
                System.out.println("写入出错了");
            }
            return flag;
        }
}
