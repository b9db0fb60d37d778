/*
 * Factory for the XML-file tools, kept as one lazily created instance. getIntence builds the
 * instance on its first call and returns that same object afterwards. The private constructor
 * makes getIntence the only way to get it. Each create method returns a new tool object, so every
 * XMLQueryTools or XMLUpdataTools sets up its own parser.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataDeleteTools;
import com.ellavan.bank.base.dao.IDataInsertTools;
import com.ellavan.bank.base.dao.IDataQueryTools;
import com.ellavan.bank.base.dao.IDataUpdataTools;

public class XMLAccessModel extends DataAccessModel{
    private XMLAccessModel(){}
    
    private static XMLAccessModel xmlAccessModel=null;
    
    public static XMLAccessModel getIntence(){
        if(xmlAccessModel==null){
            xmlAccessModel=new XMLAccessModel();
        }
        return xmlAccessModel;
    }
    
    @Override
    public IDataInsertTools createInsertTools() {
        return new XMLInsertTools();
    }
    @Override
    public IDataDeleteTools createDeleteTools() {
        return new XMLDeleteTools();
    }
    @Override
    public IDataUpdataTools createUpdataTools() {
        return new XMLUpdataTools();
    }
    @Override
    public IDataQueryTools createQueryTools() {
        return new XMLQueryTools();
    }


    
}
