/*
 * Deletes every record of a table whose fields equal all the given name, value pairs, then saves
 * the table through FileOperation. It returns true only when at least one record was removed and
 * the save succeeded.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataDeleteTools;
import com.ellavan.bank.dao.assistTools.FileOperation;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLDeleteTools implements IDataDeleteTools {

	/**
	 * @param args字段名,值成对给出，删除所有字段值全部相等的数据节点
	 */
	@Override
	public boolean delete(String tableName, String... args) {
		Document doc=FileOperation.getFileDocument(tableName);
		if(doc==null){
			return false;
		}
		Element root=doc.getDocumentElement();
		NodeList rows=root.getChildNodes();
		boolean removed=false;
		//从后往前遍历，删除节点不影响未遍历的下标
		for(int i=rows.getLength()-1;i>=0;i--){
			Node row=rows.item(i);
			if(row instanceof Element&&isFiledValue((Element)row,args)){
				root.removeChild(row);
				removed=true;
			}
		}
		return removed&&FileOperation.saveDocument(doc,tableName);
	}

	/**
	 * Each pair is checked against the first element of that name anywhere inside the row. With no
	 * arguments every row matches, so all records are deleted.
	 */
	private boolean isFiledValue(Element row,String... args){
		for(int i=1;i<args.length;i+=2){
			NodeList cells=row.getElementsByTagName(args[i-1]);
			if(cells.getLength()==0||!args[i].equals(cells.item(0).getTextContent())){
				return false;
			}
		}
		return true;
	}

}
