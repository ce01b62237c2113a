package com.alroto;

/**
 * A unit of startup work. InInitWorker logs any Exception thrown from execute.
 */
public abstract interface InitTask
{
  public abstract void execute();
}
