/*
 * Abstract factory for the four table tools: insert, delete, update and query. newInstances always
 * returns the XMLAccessModel singleton, so callers get the XML-file implementations.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataDeleteTools;
import com.ellavan.bank.base.dao.IDataInsertTools;
import com.ellavan.bank.base.dao.IDataQueryTools;
import com.ellavan.bank.base.dao.IDataUpdataTools;

public abstract class DataAccessModel {
    public static DataAccessModel newInstances(){
        return XMLAccessModel.getIntence();
    }
    public abstract IDataInsertTools createInsertTools();
    public abstract IDataDeleteTools createDeleteTools();
    public abstract IDataUpdataTools createUpdataTools();
    public abstract IDataQueryTools createQueryTools();
}
