/*
 * Factory variant that returns a new SQL Server tool object on each call, through the same four
 * creation methods. DataAccessModel.newInstances never returns it, so getting one needs a direct
 * constructor call.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataDeleteTools;
import com.ellavan.bank.base.dao.IDataInsertTools;
import com.ellavan.bank.base.dao.IDataQueryTools;
import com.ellavan.bank.base.dao.IDataUpdataTools;

public class SQLServerAccessModel extends DataAccessModel{
    
    @Override
    public IDataInsertTools createInsertTools() {
        return new SQLServerInsertTools();
    }

    @Override
    public IDataDeleteTools createDeleteTools() {
        return new SQLServerDeleteTools();
    }

    @Override
    public IDataUpdataTools createUpdataTools() {
        return new SQLServerUpdataTools();
    }
    @Override
    public IDataQueryTools createQueryTools() {
        return new SQLServerQueryTools();
    }
}
