package com.ellavan.bank.base.dao;

/**
 * Each insert arg is one "field:value" string, split at its first colon.
 */
public interface IDataInsertTools {
     /**
      * @param tableName表名
      * @param args插入字段组（格式（字段名：值）如入id:9527）
      * @return
      */
      public boolean insertThree(String tableName,String... args);
      
      /**
       * xpath方式
       * @param tableName
       * @param pathExpression xpath表达式
       * @param args
       * @return
       */
      public boolean insertXP(String tableName,String pathExpression,String... args);
}
