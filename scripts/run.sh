#!/usr/bin/env bash
# Starts the service with what it needs: MariaDB, Redis and the SMS gateway stand-in from stubs/,
# which prints each OTP that the service sends.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
SMS_PORT=${SMS_PORT:-9090}
java stubs/SmsGateway.java "$SMS_PORT" &
trap 'kill $!' EXIT
mvn -B -q spring-boot:run -Dspring-boot.run.arguments="--text.local.sms.api.url=http://127.0.0.1:$SMS_PORT/send/"
