#!/bin/sh
# Stand-in for the Tivoli tool's WebLogic server query: lists the servers of the domain, as the
# administration server at the given address reports them.
# serverVerifyWLS.sh <domain home> t3://<host>:<port> <user> <password>
. "$(dirname "$0")/common.sh"
hostport=${2#t3://}
if ! reachable "${hostport%:*}" "${hostport##*:}"; then
	echo "java.net.ConnectException: Connection refused: $2"
	exit 1
fi
domain=$(wls_domain_name "$1")
echo "Servers of the domain $domain:"
wls_servers "$1/config/config.xml" | while read -r s; do
	echo "MBeanName=\"$domain:Name=$s,Type=Server\""
done
