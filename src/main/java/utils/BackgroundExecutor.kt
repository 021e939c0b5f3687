package utils

import app.threads.ThreadPools
import java.util.concurrent.Executor

object BackgroundExecutor : Executor by ThreadPools.cachedExecutor()
