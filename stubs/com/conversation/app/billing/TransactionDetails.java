// Stand-in for the in-app billing library's purchase record: no purchase ever happens here, so it
// carries nothing.
package com.conversation.app.billing;

public class TransactionDetails {
}
