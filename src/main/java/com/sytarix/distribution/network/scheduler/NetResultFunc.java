package com.sytarix.distribution.network.scheduler;

import com.sytarix.distribution.network.result.NetException;
import com.sytarix.distribution.network.result.NetResult;

import rx.functions.Func1;

/**
 * Unwraps a NetResult: code 0 gives its data, any other code is thrown as a NetException, which
 * reaches the observer's onError.
 */
public class NetResultFunc<T> implements Func1<NetResult<T>, T>
{
	@Override
	public T call(NetResult<T> netResult)
	{
		// Any non-zero code fails, negative ones too; data is returned even when null, so onNext
		// may receive null.
		if (netResult.getCode() != 0)
		{
			throw new NetException(netResult.getCode());
		}
		return netResult.getData();
	}
}
