/*
 * AgreementPage with an extra name field; the inherited parseJson never fills it, so callers set
 * it directly.
 */
package com.braviren.client.yidai.loan;

public class NamedAgreementPage extends AgreementPage {

	public String agreementName = null;

}
