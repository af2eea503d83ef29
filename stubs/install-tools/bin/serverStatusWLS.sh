#!/bin/sh
# Stand-in for the Tivoli tool's WebLogic status check (an administrative login to the
# administration server): reports a connection failure when nothing listens at its address.
# serverStatusWLS.sh <domain home> t3://<host>:<port> <user> <password> <server>
. "$(dirname "$0")/common.sh"
hostport=${2#t3://}
if reachable "${hostport%:*}" "${hostport##*:}"; then
	echo "Server $5 of the domain $(wls_domain_name "$1"): RUNNING"
else
	echo "java.net.ConnectException: Connection refused: $2"
	exit 1
fi
