/*
 * Checked exception for a failed response fetch; the status code appears in the message and is
 * returned by getStatusCode.
 */
package recaptcha;

public final class ResponseException extends Exception
{
	private final int statusCode;
    public ResponseException(int statusCode)
	{
		super("Failed to fetch response - status: " + statusCode);
		this.statusCode = statusCode;
    }
	
	public final int getStatusCode()
	{
		return statusCode;
	}
}
