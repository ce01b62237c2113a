/*
 * Single-method contract that InInit's task classes implement and that InInitWorker runs through
 * execute.
 */
package com.alroto;

public interface InitTask
{
  void execute();
}
